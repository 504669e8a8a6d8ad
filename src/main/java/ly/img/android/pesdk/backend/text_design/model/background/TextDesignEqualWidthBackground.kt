/*
 * Draws a decorative frame around text by filling strips along the four edges of the render area
 * with optional images. Each strip starts at the outer edge and reaches inward by that side's
 * inset times its fill rate. A rate below 1 leaves a gap before the content. One paint is tinted
 * with the requested color on every render. The companion holds preset instances that differ only
 * in their images and rates.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.text_design.TextDesignResources as R
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter

/**
 * Each side is independent. A null image means nothing is drawn on that side, and that side's fill
 * rate is then unused. Fill rates are fractions of the side's inset, so 1 reaches the content
 * edge.
 */
class TextDesignEqualWidthBackground(
  val topImage: ImageSource? = null,
  val leftImage: ImageSource? = null,
  val rightImage: ImageSource? = null,
  val bottomImage: ImageSource? = null,
  val topImageFillRate: Float = 1f,
  val leftImageFillRate: Float = 1f,
  val rightImageFillRate: Float = 1f,
  val bottomImageFillRate: Float = 1f,
) : TextDesignBackground {

  /**
   * Created on first use without locking and reused by every render of this instance, including
   * the shared presets.
   */
  private val paint: Paint by lazy(LazyThreadSafetyMode.NONE) {
    Paint().apply {
      isFilterBitmap = true
      isAntiAlias = true
    }
  }

  override fun render(
    canvas: Canvas,
    size: SizeValue,
    relativeInsets: MultiRect,
    color: Int,
    pseudoRandom: PseudoRandom,
  ) {
    // frame holds the insets scaled by size.width, so the top and bottom insets are also measured
    // against the width. For a width of 500 and a relative top inset of 0.2, frame.top is 100.
    val frame = MultiRect.obtain(relativeInsets).scaleSize(size.width)
    val renderFrame = MultiRect.obtain(0f, 0f, size.width, size.height)

    paint.setTintColorFilter(color)

    // One pooled rect is reset to the full area before each side, so an edge set for one image
    // never carries into the next.
    val cursor = MultiRect.obtain()
    topImage?.let {
      cursor.set(renderFrame)
      // With frame.top at 100 and a fill rate of 0.8, the top strip runs from 0 to 80.
      cursor.bottom = renderFrame.top + frame.top * topImageFillRate
      canvas.drawImage(it, cursor, paint, ImageDrawMode.CENTER)
    }
    leftImage?.let {
      cursor.set(renderFrame)
      cursor.right = renderFrame.left + frame.left * leftImageFillRate
      canvas.drawImage(it, cursor, paint, ImageDrawMode.CENTER)
    }
    rightImage?.let {
      cursor.set(renderFrame)
      // The right and bottom strips are measured back from the far edge, so they grow inward just
      // as the top and left ones do.
      cursor.left = renderFrame.right - frame.right * rightImageFillRate
      canvas.drawImage(it, cursor, paint, ImageDrawMode.CENTER)
    }
    bottomImage?.let {
      cursor.set(renderFrame)
      cursor.top = renderFrame.bottom - frame.bottom * bottomImageFillRate
      canvas.drawImage(it, cursor, paint, ImageDrawMode.CENTER)
    }
    frame.recycle()
    cursor.recycle()
  }

  companion object {
    /**
     * Left and right often share one drawable. A preset without some images simply leaves those
     * sides bare.
     */
    val backgrounds = arrayOf(
      TextDesignEqualWidthBackground(
        topImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_1),
        leftImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_2),
        rightImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_2),
        bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_3),
        topImageFillRate = 0.8f,
        leftImageFillRate = 0.6f,
        rightImageFillRate = 0.6f,
        bottomImageFillRate = 0.8f
      ),
      TextDesignEqualWidthBackground(
        leftImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background2_1),
        rightImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background2_1),
        bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background2_2),
        leftImageFillRate = 0.6f,
        rightImageFillRate = 0.6f,
        bottomImageFillRate = 0.6f
      ),
      TextDesignEqualWidthBackground(
        topImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background3_1),
        bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background3_2),
        topImageFillRate = 0.6f,
        bottomImageFillRate = 0.6f
      ),
      TextDesignEqualWidthBackground(
        topImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_1),
        leftImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_3),
        rightImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_3),
        bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_2),
        topImageFillRate = 0.1f,
        leftImageFillRate = 0.6f,
        rightImageFillRate = 0.6f,
        bottomImageFillRate = 0.6f
      )
    )
  }
}
