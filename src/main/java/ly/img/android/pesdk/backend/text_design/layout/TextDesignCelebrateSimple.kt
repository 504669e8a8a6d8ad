/*
 * Extends the celebrate design by placing a randomly chosen image above the text rows and
 * sometimes laying short rows out as masked text. layoutRows builds the image header first, takes
 * the text rows from the parent, and inserts the header at the front. Row and image choices draw
 * from two random sources registered in seedPool. Rows with very few characters are forced to the
 * Rasa font.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.random.PseudoBoolRandom
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.image.TextDesignRowSingleImage
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.requireAssetById

open class TextDesignCelebrateSimple : TextDesignCelebrate {
  constructor() : this(
    ID,
    DEFAULT_FONT_IDENTIFIERS
  )

  constructor(parcel: Parcel) : super(parcel)
  /**
   * Always uses the celebrate design's default banderoles; only the identifier and the fonts can
   * vary.
   */
  constructor(identifier: String, fonts: List<String>)
      : super(identifier, fonts, TextDesignCelebrate.DEFAULT_BANDEROLES)

  init {
    relativeInsets.set(0f, 0f, 0f, 0f)
  }


  /**
   * The image sources that the header image is picked from.
   */
  var celebrateTypes: List<ImageSource> = listOf(
    TextDesignRowSingleImage.celebrate1,
    TextDesignRowSingleImage.celebrate2,
    TextDesignRowSingleImage.celebrate3
  )

  /**
   * Receives a lambda returning celebrateTypes rather than the list itself; it is declared after
   * celebrateTypes, so that property is initialized first.
   */
  private val pseudoTypeRandom = PseudoListRandom { celebrateTypes }.alsoAddTo(seedPool)
  private val pseudoUseMaskedRandom = PseudoBoolRandom(2, 1).alsoAddTo(seedPool)

  override fun layoutRows(lines: ArrayList<Words>, width: Float): MutableList<TextDesignRow> {
    containsImage = true
    // Half the layout width, for example 500 for a width of 1000.
    val scaleForImagePx = width * 0.5f
    val imageBase = pseudoTypeRandom.get()
    val imageHeader = TextDesignRowSingleImage(width, scaleForImagePx, imageBase, true)
    imageHeader.layout()

    // The image row is placed above the text rows
    val rows = super.layoutRows(lines, width)
    // Inserting at index 0 puts the image ahead of every text row.
    rows.add(0, imageHeader)

    return rows
  }


  override fun randomLayoutRow(
    words: Words,
    index: Int,
    width: Float,
    attributes: TextDesignAttributes
  ): TextDesignRow {
    val numberOfCharacters = words.countNumberOfCharacters()
    if (numberOfCharacters < 4) {
      // Changes the font on the passed attributes object, so whichever row path runs below sees
      // it; a word such as "hi" with 2 characters gets Rasa.
      attributes.font = assetConfig.requireAssetById(FontAsset::class, "imgly_font_rasa_regular") as FontAsset
    }
    // Drawn on every call before the condition is checked, so the random sequence advances once
    // per row whether or not masking is possible.
    val shouldUseMasked = pseudoUseMaskedRandom.get()

    // Masking needs fewer than 13 characters, no masked text so far and a true draw; otherwise
    // TextDesignCelebrate builds the row, lower-casing Allison and Handycheera words.
    return if (numberOfCharacters < 13 && !hasMaskedText && shouldUseMasked) {
      layoutRow(words, TextDesignBlocks.TextMaskType.masked, width, attributes)
    } else super.randomLayoutRow(words, index, width, attributes)
  }


  companion object {
    @JvmField
    val ID = "imgly_text_design_celebrate_simple"
    private val DEFAULT_FONT_IDENTIFIERS = listOf(
      "imgly_font_allison_regular",
      "imgly_font_rasa_regular"
    )

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignCelebrateSimple> =
      object : Parcelable.Creator<TextDesignCelebrateSimple> {
        override fun createFromParcel(source: Parcel): TextDesignCelebrateSimple =
          TextDesignCelebrateSimple(source)

        override fun newArray(size: Int): Array<TextDesignCelebrateSimple?> = arrayOfNulls(size)
      }
  }
}
