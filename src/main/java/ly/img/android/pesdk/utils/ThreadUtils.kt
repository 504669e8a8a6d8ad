/*
 * Dispatches work by invoking Runnable subclasses. Main-thread work goes through one lazily made
 * Handler, and worker work goes to a shared cached pool of daemon threads. Sequenced and
 * replaceable work goes to one single-thread executor per id, kept once made. The class also
 * counts GL render users and hands a result from one thread to a waiting one.
 */
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ly.img.android.opengl.egl.GLThread

/** Runs work on the main thread or on the editor's worker threads. */
class ThreadUtils {

  /** Work for the main thread: invoking it runs it there. */
  abstract class MainThreadRunnable : Runnable {
    operator fun invoke() = runOnMainThread(this)
  }

  /** Work for a worker thread: invoking it hands it to the worker pool. */
  abstract class WorkerThreadRunnable(val id: String) : Runnable {
    open operator fun invoke() {
      workerPool.execute(this)
    }
  }

  /** Worker work that runs in order with the other work of the same id, one at a time. */
  abstract class SequencedThreadRunnable(id: String) : WorkerThreadRunnable(id) {
    override operator fun invoke() {
      // An id's executor is made on its first use and never shut down. Sequenced and replace
      // runnables with the same id share one queue.
      sequences.getOrPut(id) { Executors.newSingleThreadExecutor(daemonThreads) }.execute(this)
    }
  }

  /** Worker work of which only the latest call per id waits: a newer call replaces one that has not started. */
  abstract class ReplaceThreadRunnable(id: String) : WorkerThreadRunnable(id) {
    override operator fun invoke() {
      // Only the first call while none is waiting queues a task, and later calls just swap the
      // stored runnable. The task takes whatever is stored when it starts, so calls 1, 2 and 3
      // made in quick succession run only 3. A call made while a task runs queues a new one.
      if (replaceable.put(id, this) == null) {
        sequences.getOrPut(id) { Executors.newSingleThreadExecutor(daemonThreads) }.execute { replaceable.remove(id)?.run() }
      }
    }
  }

  /** Lets one thread wait for a result that another thread hands in with [jobDone]. */
  class HotWaitThreadSync {
    private var latch = CountDownLatch(1)
    @Volatile
    private var result: Any? = null

    /**
     * startJob must come before the other thread's jobDone, because it makes a new latch; a
     * jobDone made before it is lost.
     */
    fun startJob() {
      result = null
      latch = CountDownLatch(1)
    }

    fun jobDone(result: Any?) {
      this.result = result
      latch.countDown()
    }

    fun waitForJob(): Any? {
      latch.await()
      return result
    }
  }

  companion object {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val daemonThreads = java.util.concurrent.ThreadFactory { runnable ->
      Thread(runnable, "ImglyWorker").apply { isDaemon = true }
    }
    private val workerPool: ExecutorService = Executors.newCachedThreadPool(daemonThreads)
    private val sequences = ConcurrentHashMap<String, ExecutorService>()
    private val replaceable = ConcurrentHashMap<String, ReplaceThreadRunnable>()
    private val glRenderUsers = java.util.concurrent.atomic.AtomicInteger()

    /** Keeps the GL render thread for a user (an export) until saveReleaseGlRender. */
    @JvmStatic
    fun acquireGlRender() {
      glRenderUsers.incrementAndGet()
    }

    @JvmStatic
    fun saveReleaseGlRender() {
      // updateAndGet keeps the count at zero when release is called more often than acquire.
      glRenderUsers.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    /** The GL render thread, if one runs: GL work runs in the caller's context (GlObject.runWithGlContext), so none does. */
    @JvmStatic
    fun getGlRenderIfExists(): GLThread? = null

    /** The GL render thread that GL work is synced with; its work runs in the caller's context. */
    val glRender: GLThread by lazy { GLThread() }

    @JvmStatic
    fun thisIsUiThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** Runs at once on the main thread, else posts to it. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
      if (thisIsUiThread()) runnable.run() else mainHandler.post(runnable)
    }

    @JvmStatic
    fun postToMainThread(runnable: Runnable) {
      // Always posts, even from the main thread, so the runnable runs after the current message is
      // done.
      mainHandler.post(runnable)
    }

    /** Runs the block on the main thread and waits for its result. */
    @JvmStatic
    fun <T> syncWithMainThread(block: () -> T): T {
      // On the main thread the block runs directly, because a posted block could only run after
      // this call returns.
      if (thisIsUiThread()) return block()
      val latch = CountDownLatch(1)
      var result: Result<T>? = null
      mainHandler.post {
        result = runCatching(block)
        latch.countDown()
      }
      latch.await()
      // runCatching carries an exception from the block to the waiting thread, where it is
      // rethrown. The latch makes the write to result visible here.
      return result!!.getOrThrow()
    }
  }
}
