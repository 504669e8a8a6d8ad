/*
 * Wraps a CopyOnWriteArrayList: add ignores a callback already present by equals, and each
 * iteration walks a snapshot that later adds or removes don't change.
 */
package ly.img.android.pesdk.utils

import java.util.concurrent.CopyOnWriteArrayList

/** A set of callbacks held strongly, each at most once, that may be walked while callbacks are added or removed. */
open class CallSet<T : Any> : Iterable<T> {
  private val callbacks = CopyOnWriteArrayList<T>()

  fun add(callback: T): Boolean = callbacks.addIfAbsent(callback)

  fun remove(callback: T): Boolean = callbacks.remove(callback)

  fun clear() = callbacks.clear()

  override fun iterator(): Iterator<T> = callbacks.iterator()
}
