/*
 * Pools Recyclable objects of one kind. obtain takes the first pooled object and resets it, or
 * builds one with the factory. recycle first lets the object clean up, then recycles the object
 * linked as its companion, and pools it while fewer than size are kept; otherwise the object is
 * dropped.
 */
package ly.img.android.pesdk.backend.model.chunk

import java.util.ArrayDeque

/** A pool of at most [size] objects of one kind, made by [factory] when the pool is empty. */
class Recycler<T : Recyclable>(private val size: Int, private val factory: () -> T) {
  private val pool = ArrayDeque<T>()

  /** A pooled object, reset to its fresh state, or a new one. */
  fun obtain(): T = synchronized(pool) { pool.pollFirst() }?.also { it.reset() } ?: factory()

  /** An object that the mark recycles when it is recycled itself. */
  fun obtainIn(mark: RecyclerMark): T = obtain().also { mark.add(it) }

  /** Takes the object back: its companion object is recycled and the object pooled while there is room. */
  fun recycle(obj: T) {
    obj.onRecycle()
    obj.alsoRecyclable?.let {
      // The link is cleared before the companion is recycled, so the pooled object no longer
      // refers to it.
      obj.alsoRecyclable = null
      it.recycle()
    }
    synchronized(pool) {
      if (pool.size < size) pool.addLast(obj)
    }
  }

  /** An object reached garbage collection without being recycled; the pool just makes a new one later. */
  @Suppress("UNUSED_PARAMETER")
  fun wastedObjectDetected(obj: T) {
  }
}
