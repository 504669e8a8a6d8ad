/*
 * TextDesignRowMultiline breaks its words into lines by letter count, measures each line at
 * RENDER_FONT_SIZE and scales it to the text width. It then stacks the lines with a gap between
 * them and places the block inside the insets and padding. calculateLayoutElements sets the row
 * height, which never drops below minimumHeight or a height already set. render draws the image
 * into frame and the text into the element frames in one offscreen layer.
 */
package ly.img.android.pesdk.backend.text_design.model.row.masked

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextPaint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.kotlin_extension.drawTextAccurateInFrame
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter
import kotlin.math.ceil

/**
 * A row whose words are broken into several lines, drawn on an optional [image] that the text keeps
 * [insets] from. A masked row cuts its text out of the image. With [sizeToFitContent] all lines
 * share the scale of the widest one (so shorter lines stay narrower) and the row is only as wide as
 * its text; otherwise each line fills the text width.
 */
open class TextDesignRowMultiline(
  words: Words,
  width: Float,
  config: TextDesignAttributes,
  val image: ImageSource?,
  val insets: MultiRect,
  val borderInsets: MultiRect = MultiRect.obtainEmpty(),
  val tintColor: Int = -1,
  val padding: Float = 0f,
  val minimumHeight: Float = 0f,
  val sizeToFitContent: Boolean = false,
  val relativeTextWidth: Float = 1f,
  val centerVertically: Boolean = false
) : TextDesignRow(words, width, config) {

  /** Whether the text colour follows the image's tint (dark text on light images). */
  var autoAdjustTextColor = true

  /** Whether the text is cut out of the image instead of drawn on it. */
  var isMasked = false

  /** The lines of this row: about [MAX_LINE_CHARACTERS] letters each. */
  val lines: List<String>
    get() = words.joined(ceil(words.countNumberOfCharacters() / MAX_LINE_CHARACTERS.toFloat()).toInt())

  override fun calculateLayoutElements(): MutableList<TextDesignElement> {
    // An empty list yields no elements and leaves the height untouched.
    val lines = lines
    if (lines.isEmpty()) return ArrayList()
    val font = DrawableFont(attributes.font)
    // At a width of 500, with side insets of 40, padding of 10 and relativeTextWidth 1, the text
    // width is 400.
    val textWidth = (width - insets.left - insets.right - 2 * padding) * relativeTextWidth
    val bounds = lines.map { font.boundsOf(it, RENDER_FONT_SIZE) }
    val widest = bounds.maxOf { it.width }
    val gap = LINE_GAP * attributes.lineSpacing * textWidth

    val elements = ArrayList<TextDesignElement>(lines.size)
    var y = 0f
    lines.forEachIndexed { index, line ->
      val scale = textWidth / if (sizeToFitContent) widest else bounds[index].width
      val lineWidth = bounds[index].width * scale
      val left = when (attributes.alignment) {
        Paint.Align.CENTER -> (textWidth - lineWidth) / 2
        Paint.Align.RIGHT -> textWidth - lineWidth
        else -> 0f
      }
      val frame = MultiRect.obtain(left, y, left + lineWidth, y + bounds[index].height * scale)
      elements.add(TextDesignElement(text = line, frame = frame, font = attributes.font, scale = scale, fixOffset = true))
      // At a text width of 400 and a lineSpacing of 1, the gap is 12. The gap after the last line
      // is taken off again below.
      y = frame.bottom + gap
    }
    val textHeight = y - gap
    val height = maxOf(minimumHeight, insets.top + insets.bottom + 2 * padding + textHeight)
    // The height only grows, so a row whose size was set higher beforehand keeps that height.
    // Centring below uses the computed height, not that larger one.
    size.height = if (size.height > height) size.height else height
    val top = insets.top + padding + if (centerVertically) (height - insets.top - insets.bottom - 2 * padding - textHeight) / 2 else 0f
    // When relativeTextWidth is below 1, the spare width is split equally: a relativeTextWidth of
    // 0.8 on a text space of 400 leaves 40 on each side.
    val left = insets.left + padding + (width - insets.left - insets.right - 2 * padding) * (1 - relativeTextWidth) / 2
    elements.forEach { it.frame.offset(left, top) }
    bounds.forEach { it.recycle() }
    return elements
  }

  override fun render(canvas: Canvas) {
    val elements = elements
    // The offscreen layer lets the DST_OUT text below erase only the image drawn in this layer,
    // not whatever lies beneath the row, before restore blends the layer onto the canvas.
    canvas.saveLayer(null, null)
    image?.let {
      val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        // A tint of -1, the default, leaves both the image's colours and the text colour
        // unchanged.
        if (tintColor != -1) setTintColorFilter(tintColor)
      }
      canvas.drawImage(it, frame, paint, ImageDrawMode.FILL)
    }
    val textPaint = TextPaint().apply {
      isAntiAlias = true
      typeface = DrawableFont(attributes.font).font
      textSize = RENDER_FONT_SIZE
      color = if (autoAdjustTextColor && image != null && tintColor != -1) contrastTo(tintColor) else attributes.textColor
      if (isMasked && image != null) xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    for (element in elements) {
      canvas.drawTextAccurateInFrame(element.text, textPaint, MultiRect.obtain(element.frame), element.fixOffset)
    }
    canvas.restore()
  }

  private fun contrastTo(color: Int): Int {
    // Each channel runs from 0 to 255. Yellow (255, 255, 0) scores about 226 and gets black text;
    // blue (0, 0, 255) scores about 29 and gets white text.
    val luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)
    return if (luminance > 160) Color.BLACK else Color.WHITE
  }

  companion object {
    const val MAX_LINE_CHARACTERS = 12
    /** The gap between lines, relative to the text width. */
    const val LINE_GAP = 0.03f
  }
}
