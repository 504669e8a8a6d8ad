/*
 * The loop function gets a TerminableLoop. It polls isAlive and may block in notifySleep. The
 * owning thread wakes it through awake, and termination clears isAlive before waking it, so the
 * wait ends.
 */
package ly.img.android.pesdk.utils

/** What a loop run by a [TerminableThread] checks: whether to go on, and whether it was asked to sleep. */
class TerminableLoop {
  /** False once the thread is asked to end; the loop may also end itself by setting it. */
  @Volatile
  var isAlive: Boolean = true

  /** The lock a sleeping loop waits on. */
  val pauseLock = Object()

  /** Whether the loop was asked to sleep ([notifySleep]) and not woken since. */
  @Volatile
  var sleepEnacted: Boolean = false
    private set

  /** Sleeps until woken ([TerminableThread.awakeIfSleeping]) or ended. */
  fun notifySleep() {
    synchronized(pauseLock) {
      sleepEnacted = true
      // Both flags are checked again after every wakeup, including spurious ones. An awake before
      // notifySleep has no effect, because sleepEnacted is set here anew.
      while (sleepEnacted && isAlive) {
        pauseLock.wait()
      }
    }
  }

  internal fun awake() {
    synchronized(pauseLock) {
      sleepEnacted = false
      pauseLock.notifyAll()
    }
  }
}

/** A thread that runs a loop until asked to end; the loop can sleep and be woken. */
class TerminableThread(name: String, private val loop: (TerminableLoop) -> Unit) : Thread(name) {
  private val controller = TerminableLoop()

  override fun run() {
    loop(controller)
  }

  fun awakeIfSleeping() = controller.awake()

  /** Asks the loop to end and returns at once. */
  fun terminateAsync() {
    controller.isAlive = false
    controller.awake()
  }

  /** Asks the loop to end and waits until it has; with [interrupt] a blocking wait is interrupted too. */
  fun terminateSync(interrupt: Boolean) {
    terminateAsync()
    if (interrupt) interrupt()
    // A join from the thread itself would never return, and a thread that was never started has
    // nothing to wait for.
    if (currentThread() !== this && state != State.NEW) join()
  }
}
