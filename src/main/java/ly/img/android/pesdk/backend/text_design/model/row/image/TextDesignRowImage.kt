/*
 * Lays out and draws one line of text flanked by one or two tinted images. Layout runs through the
 * inherited single-row code, which reads the overridden textFrame, which in turn reads imageSize,
 * so the text is fitted into the width left over after the images. The image elements are then
 * appended after the text element. The element order is fixed, and render relies on it: index 0 is
 * the text, index 1 the left (or only) image, and index 2 the right image.
 */
package ly.img.android.pesdk.backend.text_design.model.row.image

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.kotlin_extension.drawTextAccurateInFrame
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.TextDesignUtils
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.DrawableFont
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter

/***
 *
 *   Class that can render all words on one line with an image left and an image right of the word block
 */
open class TextDesignRowImage(
    words: Words, width: Float, attributes: TextDesignAttributes, var leftImage: ImageSource? = null,
    var rightImage: ImageSource? = null, var imagePosition: ImagePosition = ImagePosition.left
) : TextDesignRowSingle(words, width, attributes) {

  /**
   * Chooses the side of the single image; it only matters when rightImage is null, because with
   * two images the text always sits between them.
   */
  enum class ImagePosition {
    left, right
  }

  /**
   * Calls super first so the text element takes index 0; its frame already leaves out the image
   * widths because super reads the overridden textFrame.
   */
  override fun calculateLayoutElements(): MutableList<TextDesignElement> {
    val list = super.calculateLayoutElements()

    // The first image starts at the row's top-left corner. When it belongs on the right and there
    // is no second image, it is moved by the text frame width: a row 100 wide with images 20 wide
    // gives a text frame from 0 to 80, so the image spans 80 to 100.
    val imageFrame: MultiRect = MultiRect.obtain().also {
      it.top = frame.top
      it.left = frame.left
      it.right = it.left + imageSize.width
      it.bottom = it.top + imageSize.height
      if (rightImage == null && imagePosition == ImagePosition.right) {
        it.left += textFrame.width
        it.right += textFrame.width
      }
    }

    list.add(
        TextDesignElement("stickerClock", imageFrame, attributes.font)
    )

    // With a right image, a copy of the first image frame is shifted horizontally by the first
    // element's width minus the image width; render moves it again later.
    if (rightImage != null) {
      list.firstOrNull()?.let {
        val imageRightFrame = MultiRect.obtain(imageFrame).also { rect ->
          rect.offset(it.frame.width - rect.width, rect.top)
        }
        list.add(
            TextDesignElement("stickerClock", imageRightFrame, attributes.font)
        )
      }
    }

    return list
  }

  /**
   * Shrinks the inherited full-row frame by the image width on the image side, or on both sides
   * when a right image exists: width 100 with images 20 wide leaves 20 to 80.
   */
  override val textFrame: MultiRect
    get() {
      return MultiRect.obtain(super.textFrame).also {
        val imageSize = imageSize
        if (rightImage == null) {
          if (imagePosition == ImagePosition.left) {
            it.left += imageSize.width
          } else {
            it.right -= imageSize.width
          }
        } else {
          it.left += imageSize.width
          it.right -= imageSize.width
        }
      }
    }

  // calculates the image size and text frame scale that will be used to fit the text and both images
  val imageSize: SizeValue
    get() {
      // Both images are sized from the left image's pixel size; without a left image the size
      // starts at zero.
      val image = leftImage?.size ?: ImageSize.ZERO
      val width = image.width
      val height = image.height

      // With no text to measure, the raw left image size is returned unscaled.
      val rowString = words.joined(1).firstOrNull() ?: return SizeValue(image)
      val font = DrawableFont(attributes.font)
      val size = font.boundsOf(rowString, TextDesignRow.RENDER_FONT_SIZE)

      // The combined width of all images is fitted against the text bounds measured at the render
      // font size, and the width result is then split evenly between the images.
      val imageCount = if (rightImage != null) 2 else 1

      val calculatedSizes = TextDesignUtils.fitTwoInWidth(
          frame.width, width.toFloat() * imageCount, height.toFloat(), size.width, size.height)

      return SizeValue(calculatedSizes[0] / imageCount, calculatedSizes[1])
    }

  /**
   * Draws nothing unless the text element and at least one image element exist.
   */
  override fun render(canvas: Canvas) {
    if (elements.size < 2) return
    val elementText = elements[0]
    val elementLeftImage = elements[1]

    // text
    canvas.save()
    val font = DrawableFont(elementText.font)
    val textPaint: Paint = TextPaint().also {
      it.typeface = font.font
      it.isAntiAlias = true
      it.isFilterBitmap = true
      it.textAlign = Paint.Align.LEFT
      it.textAlign = attributes.alignment
      it.textSize = TextDesignRow.RENDER_FONT_SIZE
      it.color = attributes.textColor
    }
    // The text is drawn into a copy of its element frame at the large render font size, with the
    // offset fix always on.
    canvas.drawTextAccurateInFrame(
        elementText.text,
        textPaint,
        textFrame(elementText, TextDesignRow.RENDER_FONT_SIZE),
        true
    )
    canvas.restore()

    // images
    val paint = Paint().also {
      // Images are tinted with the text colour so they match the text.
      it.isAntiAlias = true
      it.isFilterBitmap = true
      it.setTintColorFilter(attributes.textColor)
    }

    leftImage?.let { image ->
      val frame = MultiRect.obtain(elementLeftImage.frame)
      canvas.drawImage(image = image, imageRect = frame, paint = paint, drawMode = ImageDrawMode.FIT)
      frame.recycle()
    }

    if (elements.size > 2) {
      val elementRightImage = elements[2]
      // Each render moves the right image frame so it starts at the text element's right edge,
      // replacing the horizontal position set during layout.
      elementRightImage.frame.offsetTo(elements[0].frame.right, elementRightImage.frame.top)

      rightImage?.let { image ->
        val frame = MultiRect.obtain(elementRightImage.frame)
        canvas.drawImage(image = image, imageRect = frame, paint = paint, drawMode = ImageDrawMode.FIT)
        frame.recycle()
      }
    }
  }
}
