/*
 * Arms a delayed timeout stop for each work token and disarms it on cancel. schedule stores a
 * runnable under the token and posts it to the RunnableScheduler. When the delay elapses, the
 * runnable asks the WorkLauncher to stop the work with the timeout reason. cancel removes the
 * stored runnable and unschedules it first.
 */
package app.work

import androidx.work.RunnableScheduler
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

/** Stops scheduled work once [delayMillis] has passed, unless it is cancelled before. */
class TimeLimiter @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90),
){
    private val lock = Any()
    private val tokenRunnables: MutableMap<StartStopToken, Runnable> = LinkedHashMap()

    fun cancel(token: StartStopToken) {
        var runnable: Runnable?
        synchronized(lock) {
            // The removal runs under the lock, but the scheduler call runs outside it. An unknown
            // or already cancelled token removes nothing and cancels nothing.
            runnable = tokenRunnables.remove(token)
        }
        if (runnable != null) {
            runnableScheduler.cancel(runnable!!)
        }
    }

    fun schedule(token: StartStopToken) {
        val runnable = Runnable { stopWork(token) }
        // Scheduling the same token again replaces its stored runnable, so a later cancel
        // unschedules only the newest one.
        synchronized(lock) { tokenRunnables[token] = runnable }
        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    private fun stopWork(token: StartStopToken) {
        launcher.stopWorkWithReason(token, WorkInfo.STOP_REASON_TIMEOUT)
    }
}
