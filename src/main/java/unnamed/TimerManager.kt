/*
 * Counts elapsed seconds on the main looper. start() resets the count, reports zero at once and
 * schedules tick. tick adds one, reports the time and reposts itself every second until stop()
 * removes it. A listener set later hears only the following ticks.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.Locale

/** Counts the time since start() and tells the listener each second, as "HH:mm:ss". */
class TimerManager {
    interface TimerListener {
        fun onTick(elapsedTime: String)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: TimerListener? = null
    private var seconds = 0L

    private val tick = object : Runnable {
        override fun run() {
            seconds++
            listener?.onTick(format(seconds))
            handler.postDelayed(this, 1000)
        }
    }

    fun setListener(listener: TimerListener) {
        this.listener = listener
    }

    fun start() {
        // Removing a pending tick first means a repeated start() restarts the single chain rather
        // than running two chains that count twice as fast.
        handler.removeCallbacks(tick)
        seconds = 0
        listener?.onTick(format(seconds))
        handler.postDelayed(tick, 1000)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    /**
     * Example: 3725 gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, so "01:02:05". Hours
     * are not wrapped, so 360000 seconds shows "100:00:00".
     */
    private fun format(total: Long) =
        String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60)
}
