/*
 * Wraps a Typeface for drawing text: paint is a shared anti-aliased TextPaint in that face, and
 * boundsOf measures text at a given size.
 */
package ly.img.android.pesdk.backend.text_design.type

import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FontAsset

/** A typeface that text is measured and drawn with. */
class DrawableFont(val font: Typeface) {

  /** The typeface of a font asset. */
  constructor(asset: FontAsset) : this(asset.typeface)

  /** The paint that draws text in this font; its user sets size and colour. */
  val paint = TextPaint().apply {
    isAntiAlias = true
    typeface = font
  }

  /** The bounds of the text drawn at the given size, relative to its baseline origin. */
  fun boundsOf(text: String, fontSize: Float): MultiRect {
    // A fresh paint per call, so measuring never changes the shared paint's text size.
    val paint = TextPaint().apply {
      isAntiAlias = true
      typeface = font
      textSize = fontSize
    }
    val bounds = Rect()
    // Glyphs reaching above the baseline give a negative top.
    paint.getTextBounds(text, 0, text.length, bounds)
    return MultiRect.obtain(bounds)
  }
}
