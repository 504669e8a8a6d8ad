/*
 * Sunshine lays out its text rows as plain single rows, then adds the decorative image rows and,
 * when decorationsVisible is true, a rectangular bar at the very top and bottom. Subclasses change
 * this layout by overriding decorationsVisible, decorativeRowsInTheMiddleOnly and
 * randomDecoratorImages. The wide side insets set in init keep the rows narrow.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowSingleImage
import ly.img.android.pesdk.backend.text_design.model.row.shearing.TextDesignRowForm
import ly.img.android.pesdk.backend.text_design.type.Words

/**
 * Single text rows between two decorative images (above and below, or between the rows when
 * [decorativeRowsInTheMiddleOnly]), framed by a bar above and below while [decorationsVisible].
 */
open class TextDesignSunshine : TextDesign {

  /** The bars' height, relative to the width. */
  var relativeFormHeight = 0.05f

  open val decorationsVisible: Boolean get() = true

  open val decorativeRowsInTheMiddleOnly: Boolean get() = false

  private val decorativeImages = listOf(
    TextDesignRowSingleImage.decorative1,
    TextDesignRowSingleImage.decorative2,
    TextDesignRowSingleImage.decorative3,
    TextDesignRowSingleImage.decorative4
  )
  private val pseudoRandomDecorator = PseudoListRandom { decorativeImages }.alsoAddTo(seedPool)

  /** The two images of a layout: the first above (or after the first row), the second below. */
  open val randomDecoratorImages: Array<ImageSource>
    get() = arrayOf(pseudoRandomDecorator.get(), pseudoRandomDecorator.get())

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)
  constructor(parcel: Parcel) : super(parcel)
  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

  init {
    // relativeInsets is the base's fixed rectangle and is changed in place here. Each side takes
    // 0.2 of the width, so a width of 1000 leaves 600 for the rows.
    relativeInsets.set(0.2f, 0.05f, 0.2f, 0.05f)
  }

  override fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> {
    val rows = super.layoutRows(lines, width)
    // Both images are drawn from the generator on every layout, even when the middle-only variant
    // inserts fewer than two.
    val images = randomDecoratorImages
    // width is already the inner width, so at 600 the image rows are 90 high.
    val imageHeight = width * RELATIVE_IMAGE_HEIGHT
    fun imageRow(image: ImageSource) = TextDesignRowSingleImage(width, imageHeight, image, true).also { it.layout() }
    if (decorativeRowsInTheMiddleOnly) {
      // With three text rows, the first image goes after the first row, which leaves four rows, so
      // the second image goes before the last row: row, image, row, image, row. With two text rows
      // only the first image is added, and with one row neither is added.
      if (rows.size > 1) rows.add(1, imageRow(images[0]))
      if (rows.size > 3) rows.add(rows.size - 1, imageRow(images[1]))
    } else {
      rows.add(0, imageRow(images[0]))
      rows.add(imageRow(images[1]))
    }
    if (decorationsVisible) {
      // The bars are added after the images, so they end up outermost. A shearing angle of 0 keeps
      // them straight.
      rows.add(0, TextDesignRowForm(width, width * relativeFormHeight, 0f, TextDesignRowForm.FormType.rect).also { it.layout() })
      rows.add(TextDesignRowForm(width, width * relativeFormHeight, 0f, TextDesignRowForm.FormType.rect).also { it.layout() })
    }
    return rows
  }

  override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow =
    TextDesignRowSingle(words, width, attributes)

  companion object {
    @JvmField
    val ID = "imgly_text_design_sunshine"
    private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_montserrat_light", "imgly_font_cookie_regular")
    private const val RELATIVE_IMAGE_HEIGHT = 0.15f

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignSunshine> = object : Parcelable.Creator<TextDesignSunshine> {
      override fun createFromParcel(source: Parcel) = TextDesignSunshine(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignSunshine?>(size)
    }
  }
}
