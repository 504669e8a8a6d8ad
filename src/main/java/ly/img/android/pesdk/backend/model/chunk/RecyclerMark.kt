package ly.img.android.pesdk.backend.model.chunk

import android.graphics.Rect
import java.io.Closeable

/** Collects pooled objects that are recycled together when the mark is recycled or closed. */
class RecyclerMark private constructor() : Closeable, Recyclable {
  private val recyclables = ArrayList<Recyclable>()
  private val rects = ArrayList<Rect>()

  /** The start of a chain of objects linked through alsoRecyclable; the chain is recycled with the mark. */
  private val chainHead = object : Recyclable {
    override var alsoRecyclable: Recyclable? = null
    override fun recycle() {}
    override fun onRecycle() {}
    override fun reset() {}
  }

  override var alsoRecyclable: Recyclable? = null

  /** A pooled rect that goes back to its pool with the mark. */
  var wrappedObj: Rect? = null

  /** The last object of the chain: a caller links a new object to it and makes that the last. */
  var last: Recyclable = chainHead

  fun add(recyclable: Recyclable) {
    recyclables += recyclable
  }

  fun add(rect: Rect) {
    rects += rect
  }

  /** Adds the object and hands it back. */
  fun <T : Recyclable> store(recyclable: T): T = recyclable.also { add(it) }

  override fun recycle() {
    wrappedObj?.let { RectRecycler.recycle(it) }
    wrappedObj = null
    alsoRecyclable?.let {
      alsoRecyclable = null
      it.recycle()
    }
    recyclables.forEach { it.recycle() }
    recyclables.clear()
    rects.forEach { RectRecycler.recycle(it) }
    rects.clear()
    chainHead.alsoRecyclable?.let {
      chainHead.alsoRecyclable = null
      it.recycle()
    }
    last = chainHead
  }

  override fun close() = recycle()

  override fun onRecycle() {}

  override fun reset() {}

  companion object {
    @JvmStatic
    fun obtain() = RecyclerMark()
  }
}
