/*
 * Holds callbacks through weak references, compares them by identity, and sweeps collected ones on
 * add and remove.
 */
package ly.img.android.pesdk.utils

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/** A set of callbacks held weakly: a callback that nothing else keeps is dropped. */
open class WeakCallSet<T : Any> : Iterable<T> {
  private val references = CopyOnWriteArrayList<WeakReference<T>>()

  fun add(callback: T): Boolean {
    references.removeAll { it.get() == null }
    if (references.any { it.get() === callback }) return false
    return references.add(WeakReference(callback))
  }

  fun remove(callback: T): Boolean = references.removeAll { it.get() === callback || it.get() == null }

  fun clear() = references.clear()

  /**
   * Iterates a copy of the living callbacks, so a callback may add or remove during a walk.
   */
  override fun iterator(): Iterator<T> = references.mapNotNull { it.get() }.iterator()
}
