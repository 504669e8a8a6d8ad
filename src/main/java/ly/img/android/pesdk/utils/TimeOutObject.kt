/*
 * Runs a callback with an object on the main thread after a delay; a new setTimeOut drops the
 * runnable still pending, so only the latest call fires.
 */
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper

/** Calls its callback once a time-out ends on the main thread; setting a new time-out restarts it. */
class TimeOutObject<T> {
  fun interface Callback<T> {
    fun onTimeOut(obj: T)
  }

  private val handler = Handler(Looper.getMainLooper())
  private var callback: Callback<T>? = null
  private var pending: Runnable? = null

  fun setCallback(callback: Callback<T>): TimeOutObject<T> {
    this.callback = callback
    return this
  }

  @Synchronized
  fun setTimeOut(milliseconds: Int, obj: T) {
    pending?.let { handler.removeCallbacks(it) }
    // The callback is read when the runnable runs, so a callback set after scheduling still
    // applies.
    val runnable = Runnable { callback?.onTimeOut(obj) }
    pending = runnable
    handler.postDelayed(runnable, milliseconds.toLong())
  }
}
