/*
 * Stores the flag under a lock, and wakes all threads waiting on that lock only when the flag
 * becomes true.
 */
package ly.img.android.pesdk.kotlin_extension

/** A flag that wakes the threads waiting on it when it is set to true. */
class AtomicSleep(initialValue: Boolean) {
  private val lock = Object()

  @Volatile
  private var value: Boolean = initialValue

  fun set(value: Boolean) {
    synchronized(lock) {
      this.value = value
      if (value) lock.notifyAll()
    }
  }
}
