/*
 * Lays text out as single full-width rows in upper case over a background drawn at random from
 * TextDesignEqualWidthBackground.backgrounds. modifiedText upper-cases the input, and rows set in
 * the Petit Formal script font are turned back to lower case. generateLayoutData clears the
 * script-font flag, so within one generation only the first row that gets the script font keeps
 * it. Rows after that fall back to Bungee Inline. Insets and line spacing are fixed in the init
 * block.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignEqualWidthBackground
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.requireAssetById

open class TextDesignEqualWidth : TextDesign {

  /**
   * Added to seedPool; it supplies every value the background getter returns.
   */
  private val pseudoRandomBackgrounds = PseudoArrayRandom {
    TextDesignEqualWidthBackground.backgrounds
  }.alsoAddTo(seedPool)

  constructor() : this(
    ID,
    DEFAULT_FONT_IDENTIFIERS
  )

  constructor(parcel: Parcel) : super(parcel)
  constructor(identifier: String, fonts: List<String>)
      : super(identifier, fonts)

  init {
    // Sets a line spacing of 1/40 and an inset of 0.1 on each side, all as relative values.
    relativeLineSpacing = 1f / 40
    relativeInsets.apply {
      top = 0.1f
      left = 0.1f
      bottom = 0.1f
      right = 0.1f
    }
  }

  // The stored value is kept, but a random background is always returned
  override var background: TextDesignBackground? = null
    get() = (pseudoRandomBackgrounds.get())

  override fun randomLayoutRow(
    words: Words,
    index: Int,
    width: Float,
    attributes: TextDesignAttributes
  ): TextDesignRow {
    // Because modifiedText upper-cases all text, script-font rows are the only ones copied back to
    // lower case here.
    val changedWords = when (attributes.font.id) {
      "imgly_font_petit_formal_script" -> words.copyInLowerCase()
      else -> words
    }
    return TextDesignRowSingle(changedWords, width, attributes)

  }

  override fun modifiedText(inputText: String): String {
    // Uses the device's default locale, so case mapping follows locale rules such as the Turkish
    // dotted and dotless i.
    return super.modifiedText(inputText).uppercase(java.util.Locale.getDefault())
  }

  /**
   * Tracks whether the script font has already been handed to a row in the current generation;
   * generateLayoutData resets it.
   */
  private var alreadyContainsARowWithScriptFont = false
  override fun fontForRow(index: Int, words: Words): FontAsset {
    val font = super.fontForRow(index, words)
    // Only one row may use the script font
    return when (font.id) {
      "imgly_font_petit_formal_script" -> {
        // If the parent returns the script font for rows 1 and 4, row 1 keeps it and row 4 gets
        // Bungee Inline.
        if (alreadyContainsARowWithScriptFont) {
          assetConfig.requireAssetById(FontAsset::class, "imgly_font_bungee_inline") as FontAsset
        } else {
          alreadyContainsARowWithScriptFont = true
          font
        }
      }
      else -> font
    }
  }

  override fun generateLayoutData(text: String, width: Float): TextDesignLayoutData {
    // Must be cleared before the parent runs, or a script row from a previous text would block the
    // script font for every row of the new one.
    alreadyContainsARowWithScriptFont = false
    return super.generateLayoutData(text, width)
  }

  companion object {
    @JvmField
    val ID = "imgly_text_design_equal_width"
    private val DEFAULT_FONT_IDENTIFIERS = listOf(
        "imgly_font_ultra",
        "imgly_font_bungee_inline",
        "imgly_font_petit_formal_script"
    )

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignEqualWidth> = object : Parcelable.Creator<TextDesignEqualWidth> {
      override fun createFromParcel(source: Parcel): TextDesignEqualWidth = TextDesignEqualWidth(source)
      override fun newArray(size: Int): Array<TextDesignEqualWidth?> = arrayOfNulls(size)
    }
  }
}
