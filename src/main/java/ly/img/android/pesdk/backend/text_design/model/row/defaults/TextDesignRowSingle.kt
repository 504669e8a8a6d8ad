package ly.img.android.pesdk.backend.text_design.model.row.defaults

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words

/***
 *
 *   Class that can render all words on one line and word breads
 */
open class TextDesignRowSingle(
    words: Words, width: Float, attributes: TextDesignAttributes
) : TextDesignRow(words, width, attributes) {
  /**
   * Insets reserve room above and below the text. Both add to the row height, and the top inset
   * shifts the text down.
   */
  var imageInsets: MultiRect = MultiRect.permanent(0f, 0f, 0f, 0f)

  override fun calculateLayoutElements(): MutableList<TextDesignElement> {
    // Only the first string from joined(1) is laid out. An empty row gives an empty list, which
    // the elements getter treats as not laid out.
    val row = words.joined(1).firstOrNull() ?: ""
    if (row.isEmpty()) {
      return ArrayList()
    }

    val font = DrawableFont(attributes.font)
    // scale the bounds so the text will be fully rendered in the textFrame
    val bounds = font.boundsOf(row, RENDER_FONT_SIZE).also {
      // Fits the measured text to the text frame width. For example, bounds 4000 wide and a frame
      // 400 wide give a factor of 0.1.
      it.scaleSize(textFrame.width() / it.width)
    }
    // Only the height is derived here. The width stays the width given to the constructor.
    size.height = bounds.height + imageInsets.top + imageInsets.bottom

    // add offset for image that has been rendered
    val elementFrame = MultiRect.obtain(textFrame).also {
      it.height = size.height
      it.offset(0f, imageInsets.top)
    }

    val elements = TextDesignElement(
        text = row,
        frame = elementFrame,
        font = attributes.font,
        fixOffset = true
    )
    return mutableListOf(elements)
  }

  companion object {
    /**
     * The font size used to render the text frame.
     *   The bigger the more accurate the position are.
     */
    const val RENDER_FONT_SIZE = TextDesignRow.RENDER_FONT_SIZE
  }
}
