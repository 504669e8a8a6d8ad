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
  fun recycle(rect: Rect) {
    rect.setEmpty()
    synchronized(pool) {
      if (pool.size < SIZE) pool.addLast(rect)
    }
  }
}
