/*
 * Canvas extension for text designs; the canvas state and the paint's alignment are restored
 * before returning.
 */
package ly.img.android.pesdk.backend.text_design.kotlin_extension

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Draws [text] scaled so that its measured bounds fill [frame]'s width (so the paint's alignment
 * makes no difference). With [fixOffset] the glyph bounds sit exactly on the frame's top (no ascent gap);
 * else the baseline is placed by the font's metrics.
 */
fun Canvas.drawTextAccurateInFrame(text: String, paint: Paint, frame: MultiRect, fixOffset: Boolean) {
  if (text.isEmpty()) return
  val bounds = Rect()
  paint.getTextBounds(text, 0, text.length, bounds)
  // Empty text or zero-width bounds draw nothing, which also avoids dividing by zero.
  if (bounds.width() <= 0) return
  // Worked: a frame 200 wide and bounds 50 wide give scale 4, applied to both axes so the height
  // grows by the same factor.
  val scale = frame.width / bounds.width()
  save()
  translate(frame.left, frame.top)
  scale(scale, scale)
  val y = if (fixOffset) -bounds.top.toFloat() else -paint.fontMetrics.ascent
  val align = paint.textAlign
  paint.textAlign = Paint.Align.LEFT
  // x = -bounds.left moves the glyphs' left edge onto the frame's left.
  drawText(text, -bounds.left.toFloat(), y, paint)
  paint.textAlign = align
  restore()
}
