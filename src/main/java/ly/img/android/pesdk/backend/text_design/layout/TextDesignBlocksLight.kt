/*
 * Light blocks keep all the row logic of TextDesignBlocks; only the default id, fonts and
 * banderole list differ. A copy restored from a Parcel reads its banderoles back instead of taking
 * these defaults.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.model.TextDesignBanderole

/** Blocks in light fonts, on the small banderole only. */
open class TextDesignBlocksLight : TextDesignBlocks {
  /**
   * With only the small banderole, every banderole row of this design uses that banderole and its
   * font.
   */
  constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS, listOf(TextDesignBanderole.small))
  constructor(parcel: Parcel) : super(parcel)
  constructor(identifier: String, fonts: List<String>, banderoles: List<TextDesignBanderole>) : super(identifier, fonts, banderoles)

  companion object {
    @JvmField
    val ID = "imgly_text_design_blocks_light"
    private val DEFAULT_FONT_IDENTIFIERS = listOf("imgly_font_montserrat_light", "imgly_font_roboto_light")

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignBlocksLight> = object : Parcelable.Creator<TextDesignBlocksLight> {
      override fun createFromParcel(source: Parcel) = TextDesignBlocksLight(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignBlocksLight?>(size)
    }
  }
}
