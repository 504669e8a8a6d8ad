/*
 * Reuses Rect objects across threads. obtain takes a pooled Rect or makes one, and recycle empties
 * a Rect and pools it unless 1000 are already kept, both under a lock on the pool.
 */
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect
import java.util.ArrayDeque

/** A pool of android.graphics.Rect objects. */
object RectRecycler {
  private const val SIZE = 1000
  private val pool = ArrayDeque<Rect>()

  /** An empty Rect. */
  @JvmStatic
  fun obtain(): Rect = synchronized(pool) { pool.pollFirst() } ?: Rect()

  @JvmStatic
  fun obtain(left: Int, top: Int, right: Int, bottom: Int): Rect = obtain().apply { set(left, top, right, bottom) }

  @JvmStatic
  fun obtain(source: Rect): Rect = obtain().apply { set(source) }

  @JvmStatic
  fun recycle(rect: Rect) {
    rect.setEmpty()
    synchronized(pool) {
      if (pool.size < SIZE) pool.addLast(rect)
    }
  }
}
