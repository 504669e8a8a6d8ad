/*
 * Variant of the equal-width design that by default uses only the Ultra font, with no insets and
 * no random background.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground

open class TextDesignEqualWidthFat : TextDesignEqualWidth {
  constructor() : super(
    ID,
    DEFAULT_FONT_IDENTIFIERS
  )

  constructor(parcel: Parcel) : super(parcel)
  constructor(identifier: String, fonts: List<String>)
      : super(identifier, fonts)

  init {
    // Runs after TextDesignEqualWidth's init, so its 0.1 insets are replaced with zero.
    relativeInsets.set(0f, 0f, 0f, 0f)
  }

  /**
   * A plain property replaces the parent's random getter, so background stays null unless it is
   * set.
   */
  override var background: TextDesignBackground? = null

  companion object {
    @JvmField
    val ID = "imgly_text_design_equal_width_fat"
    private val DEFAULT_FONT_IDENTIFIERS = listOf(
      "imgly_font_ultra"
    )

    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignEqualWidthFat> =
      object : Parcelable.Creator<TextDesignEqualWidthFat> {
        override fun createFromParcel(source: Parcel): TextDesignEqualWidthFat =
          TextDesignEqualWidthFat(source)

        override fun newArray(size: Int): Array<TextDesignEqualWidthFat?> = arrayOfNulls(size)
      }
  }
}
