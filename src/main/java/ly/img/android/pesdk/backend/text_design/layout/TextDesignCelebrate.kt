/*
 * Builds a celebrate-style text design on top of TextDesignBlocks, where every text row is a
 * single row spanning the width. generateLayoutData resets the per-run state and then hands off to
 * the parent. The parent asks this class for line-count bounds, per-row fonts and the rows
 * themselves. Fonts alternate by row index, and words set in the two script fonts are lower-cased.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.butMin

open class TextDesignCelebrate : TextDesignBlocks {
  constructor() : super(
    ID,
    DEFAULT_FONT_IDENTIFIERS,
    DEFAULT_BANDEROLES
  )

  constructor(parcel: Parcel) : super(parcel)
  constructor(identifier: String, fonts: List<String>, banderoles: List<TextDesignBanderole>)
      : super(identifier, fonts, banderoles)

  /**
   * Runs after the parent constructor, so these zero insets replace whatever the parent set.
   */
  init {
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  var containsImage = false

  override fun generateLayoutData(text: String, width: Float): TextDesignLayoutData {
    // Cleared at the start of every generation; TextDesignCelebrateSimple sets it back to true in
    // its layoutRows.
    containsImage = false
    relativeLineSpacing = 1.0f / 30
    return super.generateLayoutData(text, width)
  }


  override fun maximumNumberOfLines(words: Words): Int {
    // Uses integer division, so 12 characters give 2 lines, and fewer than 5 characters give 0
    // before butMin with 1 is applied.
    return butMin(words.countNumberOfCharacters() / 5, 1)
  }

  override fun minimumNumberOfLines(words: Words): Int {
    // A parent minimum of 3 gives 2.1, which truncates to 2; a parent minimum of 1 gives 0 before
    // butMin with 1 is applied.
    return butMin((super.minimumNumberOfLines(words) * 0.7f).toInt(), 1)
  }

  override fun randomLayoutRow(
    words: Words,
    index: Int,
    width: Float,
    attributes: TextDesignAttributes
  ) = createSingleRow(words, width, attributes)

  private fun createSingleRow(
    words: Words,
    width: Float,
    attributes: TextDesignAttributes
  ): TextDesignRow {
    // Script fonts are rendered in lower case
    val changedWords = when (attributes.font.id) {
      "imgly_font_handycheera_regular" -> words.copyInLowerCase()
      "imgly_font_allison_regular" -> words.copyInLowerCase()
      else -> words
    }
    return TextDesignRowSingle(changedWords, width, attributes)
  }

  /**
   * Cycles through fonts by row index, so with the default fonts rows 0 and 2 get Handycheera and
   * rows 1 and 3 get Rasa.
   */
  override fun fontForRow(index: Int, words: Words): FontAsset {
    return fonts[index % fonts.size]
  }

  companion object {
    @JvmField
    val ID = "imgly_text_design_celebrate"
    private val DEFAULT_FONT_IDENTIFIERS = listOf(
      "imgly_font_handycheera_regular",
      "imgly_font_rasa_regular"
    )

    @JvmStatic
    val DEFAULT_BANDEROLES = listOf(
      TextDesignBanderole.celebrate1,
      TextDesignBanderole.celebrate2
    )

    /**
     * Rebuilds instances through the Parcel constructor for Android's Parcelable mechanism.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignCelebrate> = object : Parcelable.Creator<TextDesignCelebrate> {
      override fun createFromParcel(source: Parcel): TextDesignCelebrate = TextDesignCelebrate(source)
      override fun newArray(size: Int): Array<TextDesignCelebrate?> = arrayOfNulls(size)
    }
  }
}
