/*
 * The masked design makes every row through banderoleRow, with the rectangle banderole in masked
 * mode. Each row therefore keeps the font drawn for it from the seed pool rather than taking the
 * banderole's font.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.type.Words

/** Every row is text cut out of a solid block; the design is drawn into a square. */
open class TextDesignMasked : TextDesign {

  /** The alignment a row's lines take, picked per row by the designs that vary it. */
  protected val pseudoRandomAlignment = PseudoArrayRandom {
    // Registered in seedPool, so setSeed seeds it together with the design's other generators.
    arrayOf(Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT)
  }.alsoAddTo(seedPool)

  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)
  constructor(parcel: Parcel) : super(parcel)
  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

  override val squareLayout: Boolean
    get() = true

  /**
   * The index is ignored: every row is the same masked rectangle, differing only in its words and
   * font.
   */
  override fun randomLayoutRow(words: Words, index: Int, width: Float, attributes: TextDesignAttributes): TextDesignRow =
    banderoleRow(words, width, attributes, TextDesignBanderole.rectangle, true)

  companion object {
    @JvmField
    val ID = "imgly_text_design_masked"
    // With a single default font, every row gets that font.
    private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_outfit_bold")

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignMasked> = object : Parcelable.Creator<TextDesignMasked> {
      override fun createFromParcel(source: Parcel) = TextDesignMasked(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignMasked?>(size)
    }
  }
}
