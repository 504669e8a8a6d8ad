/*
 * Watercolor lays out plain single rows and gives every instance the shared WatercolorBackground,
 * which draws one of three stain images tinted with the colour it receives. The stain is picked at
 * render time from the PseudoRandom the caller passes in, not from seedPool.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.text_design.TextDesignResources
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter

/** Single text rows on a watercolour stain, one of three picked at random, tinted with the design's colour. */
open class TextDesignWatercolor : TextDesign {

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)
  constructor(parcel: Parcel) : super(parcel)
  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

  init {
    // At a width of 1000, this leaves 700 for the rows, with 150 on each side.
    relativeInsets.set(0.15f, 0.15f, 0.15f, 0.15f)
  }

  /**
   * Because WatercolorBackground is an object, it and its three image sources are shared by every
   * watercolor design. A design can still set background to a different one.
   */
  override var background: TextDesignBackground? = WatercolorBackground

  override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow =
    TextDesignRowSingle(words, width, attributes)

  private object WatercolorBackground : TextDesignBackground {
    private val images = listOf(
      ImageSource.create(TextDesignResources.drawable.imgly_text_design_asset_watercolor_01),
      ImageSource.create(TextDesignResources.drawable.imgly_text_design_asset_watercolor_02),
      ImageSource.create(TextDesignResources.drawable.imgly_text_design_asset_watercolor_03)
    )

    // relativeInsets plays no part here: the stain covers the whole size, insets included.
    override fun render(canvas: Canvas, size: SizeValue, relativeInsets: MultiRect, color: Int, pseudoRandom: PseudoRandom) {
      val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        setTintColorFilter(color)
      }
      // pickNext is called once per render, so each render uses up one pick of the passed
      // generator. A new Paint is built on every call.
      canvas.drawImage(pseudoRandom.pickNext(images), MultiRect.obtain(0f, 0f, size.width, size.height), paint, ImageDrawMode.FILL)
    }
  }

  companion object {
    @JvmField
    val ID = "imgly_text_design_watercolor"
    private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_cookie_regular")

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignWatercolor> = object : Parcelable.Creator<TextDesignWatercolor> {
      override fun createFromParcel(source: Parcel) = TextDesignWatercolor(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignWatercolor?>(size)
    }
  }
}
