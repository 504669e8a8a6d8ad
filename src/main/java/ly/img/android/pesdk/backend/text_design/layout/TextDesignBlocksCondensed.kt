/*
 * Condensed blocks keep all the row logic of TextDesignBlocks and change only the default id,
 * fonts and banderoles, plus the line spacing.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole

/** Blocks with no gap between the rows. */
open class TextDesignBlocksCondensed : TextDesignBlocks {
  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS, listOf(TextDesignBanderole.rectangle))
  constructor(parcel: Parcel) : super(parcel)
  constructor(identifier: String, fonts: List<String>, banderoles: List<TextDesignBanderole>) : super(identifier, fonts, banderoles)

  /**
   * Init blocks run for every constructor, so a design restored from a Parcel also has no gap
   * between its rows.
   */
  init {
    relativeLineSpacing = 0f
  }

  companion object {
    @JvmField
    val ID = "imgly_text_design_blocks_condensed"
    private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_ultra", "imgly_font_outfit_bold")

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignBlocksCondensed> = object : Parcelable.Creator<TextDesignBlocksCondensed> {
      override fun createFromParcel(source: Parcel) = TextDesignBlocksCondensed(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignBlocksCondensed?>(size)
    }
  }
}
