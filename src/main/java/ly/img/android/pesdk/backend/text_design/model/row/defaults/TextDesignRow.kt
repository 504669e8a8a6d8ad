package ly.img.android.pesdk.backend.text_design.model.row.defaults

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.kotlin_extension.drawTextAccurateInFrame
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words

/***
 *
 *   Class to hold the definitions of how each row from a TextDesignLayout should be render
 *
 *   @param words                the words for the row
 *   @param width                the width of the output
 *   @param attributes           the style attributes to apply to the layout and renderer
 */
abstract class TextDesignRow(val words: Words, val width: Float, var attributes: TextDesignAttributes) {

  /**
   *  A value that can be used in subclasses to change the shearing of the row and its baseline
   */
  var shearingAngle: Float = 0F

  /**
   *  Is the size of the row. This value will be filled by calling layout() or when lazy calling
   *    render()
   */
  var size: SizeValue = SizeValue(width, 0f)

  /**
   *  An array of elements to render. This value will be filled by calling layout() or when lazy calling
   *    render()
   */
  var elements: List<TextDesignElement> = emptyList()
    get() {
      // An empty list also means "not laid out yet", so a row whose layout yields no elements is
      // recomputed on every read.
      if (field.isEmpty()) {
        field = calculateLayoutElements()
      }
      return field
    }

  /**
   * Will be called by [layout] to calculated the elements. Set the [TextDesignElement.font]
   *   to calculate the [size] of the row.
   */
  abstract fun calculateLayoutElements(): MutableList<TextDesignElement>

  /**
   *  Hook that can be overridden to do additional work after rendering the row
   */
  open fun didRender(canvas: Canvas) {
  }

  /**
   * The frame of the the layout. It is like the frame of the full row.
   */
  open val frame: MultiRect
    get() = MultiRect.obtain(0f, 0f, size.width, size.height)


  /**
   * This is the default text frame generated for the row.
   *   It is a copy of the [frame] .
   */
  open val textFrame: MultiRect
    get() = MultiRect.obtain(frame)

  /**
   *  Hook that can be overridden to manipulate the canvas context before rendering.
   */
  open fun willRender(canvas: Canvas) {

  }

  /**
   * Calculated the row layout positions
   */
  fun layout() {
    // Always recomputes, even when the elements getter has already cached a list.
    elements = calculateLayoutElements()
  }

  /**
   * Renders the row onto a canvas. Will lazy [layout] the row if not already done.
   */
  open fun render(canvas: Canvas) {
    // Reading elements here runs the lazy layout when layout() was not called before.
    for (element in elements) {
      // Each element is wrapped in save/restore so canvas state changed while drawing one element
      // is reset before the next.
      canvas.save()
      val text = element.text
      val font = DrawableFont(element.font)

      val paint: Paint = TextPaint().also {
        it.typeface = font.font
        it.isAntiAlias = true
        it.isFilterBitmap = true
        it.textAlign = Paint.Align.LEFT
        it.textAlign = attributes.alignment
        // Text is drawn at the large fixed size and fitted into the frame, not at the frame's own
        // size.
        it.textSize = RENDER_FONT_SIZE
        it.color = attributes.textColor
      }

      canvas.drawTextAccurateInFrame(text, paint, textFrame(element, RENDER_FONT_SIZE), element.fixOffset)

      canvas.restore()
    }
  }

  /**
   * Calculates the rendered text frame.
   */
  open fun textFrame(element: TextDesignElement, fontSize: Float): MultiRect {
    // The default ignores fontSize and returns a copy of the element frame, so callers may change
    // it without touching the element.
    return MultiRect.obtain(element.frame)
  }

  companion object {
    /**
     * The font size used to render the text frame.
     *   A bigger value means a more accurate position.
     */
    const val RENDER_FONT_SIZE = 1000f
  }
}
