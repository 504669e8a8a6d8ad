/*
 * Draws a single tinted image sticker with no text, filling the row's text frame. Because there
 * are no words to measure, the row height comes straight from the constructor instead of from
 * layout, and the one layout element only carries a frame. Rendering ignores the element list and
 * draws the chosen image directly, in one of two draw modes.
 */
package ly.img.android.pesdk.backend.text_design.model.row.image

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.TextDesignResources as R
import ly.img.android.pesdk.backend.text_design.model.TextDesignElement
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter
import kotlin.jvm.JvmField

/***
 *
 *   Class that only renders a image sticker and does not render a text
 */
open class TextDesignRowSingleImage(
    width: Float, height: Float, var image: ImageSource = decorative1, var drawingModeAspectFit: Boolean = false
) : TextDesignRow(Words(), width, TextDesignAttributes.DUMMY) {
  /**
   * The height is set here because the base row starts at height zero and no text layout will fill
   * it.
   */
  init {
    this.size.height = height
  }

  /**
   * Produces one element with empty text whose frame is a copy of the text frame, so the lazy
   * elements getter does not find an empty list.
   */
  override fun calculateLayoutElements(): MutableList<TextDesignElement> {
    val elements = TextDesignElement(
        text = "",
        frame = MultiRect.obtain(textFrame),
        font = attributes.font
    )
    return mutableListOf(elements)
  }

  // render the image sticker into the textFrame
  override fun render(canvas: Canvas) {
    val image = image
    val frame = textFrame

    // images
    val paint = Paint().also {
      it.isAntiAlias = true
      it.isFilterBitmap = true
      it.setTintColorFilter(attributes.textColor)
    }


    // When drawingModeAspectFit is true the image is drawn with CENTER; otherwise it uses FIT. The
    // tint comes from attributes.textColor.
    canvas.drawImage(
        image = image,
        imageRect = frame,
        paint = paint,
        drawMode = if (drawingModeAspectFit) ImageDrawMode.CENTER else ImageDrawMode.FIT
    )
  }

  /**
   * Preset image sources, created once when the companion is first used and exposed to Java
   * callers as static fields.
   */
  companion object {
    @JvmField
    val decorative1: ImageSource = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_01)
    @JvmField
    val decorative2: ImageSource = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_02)
    @JvmField
    val decorative3: ImageSource = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_05)
    @JvmField
    val decorative4: ImageSource = ImageSource.create(R.drawable.imgly_text_design_asset_decorative_06)

    @JvmField
    val celebrate1: ImageSource = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_03)
    @JvmField
    val celebrate2: ImageSource = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_04)
    @JvmField
    val celebrate3: ImageSource = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_05)
  }
}
