/*
 * Holds one particle's frame and derives a drawing area that is inset on every side by a tenth of
 * the frame's width.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * A single decorative particle, described by its frame.
 */
data class TextDesignParticle internal constructor(val frame: MultiRect) {
  val contentFrame: MultiRect
    get() {
      val padding = frame.width * 0.1f
      // Each read obtains a new pooled rect, so every access needs its own recycle.
      val padEdge = MultiRect.obtain(frame)
      padEdge.top += padding
      padEdge.left += padding
      padEdge.right -= padding
      padEdge.bottom -= padding
      return padEdge
    }

  internal fun intersect(particle: TextDesignParticle): Boolean {
    return frame.intersect(particle.frame)
  }
}
