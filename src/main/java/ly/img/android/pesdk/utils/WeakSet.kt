/*
 * Keeps elements weakly in an array that each add replaces rather than changes in place.
 */
package ly.img.android.pesdk.utils

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * A set held weakly and walked by index: get(i) gives the i-th living element or null past the
 * end. Elements added during a walk are appended, so a running walk sees them; dead references
 * are only swept while no walk holds the read lock.
 */
class WeakSet<T : Any> {
  @Volatile
  private var references = arrayOf<WeakReference<T>>()
  private val readers = AtomicInteger(0)

  @Synchronized
  fun addOnceStrict(obj: T): Boolean {
    // The identity check comes first, so an element already in the set leaves it unchanged and
    // returns false.
    if (references.any { it.get() === obj }) return false
    val living = if (readers.get() == 0) references.filter { it.get() != null } else references.toList()
    references = (living + WeakReference(obj)).toTypedArray()
    return true
  }

  operator fun get(index: Int): T? {
    var living = 0
    // Counts only living references, so index i skips collected ones; each call walks the array
    // from the start.
    for (reference in references) {
      val element = reference.get() ?: continue
      if (living++ == index) return element
    }
    return null
  }

  /**
   * Always returns true; each call needs a matching readUnlock, or dead references are never swept
   * again.
   */
  fun readLock(): Boolean {
    readers.incrementAndGet()
    return true
  }

  fun readUnlock() {
    readers.decrementAndGet()
  }
}
