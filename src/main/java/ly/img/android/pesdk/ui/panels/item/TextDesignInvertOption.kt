/*
 * Holds the text-design invert button's state, which starts false and changes from outside only
 * through setInvertedState. Its parcel is the id followed by the state as 1 or 0.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.text_design.R

/** The text-design quick option that inverts the design; it shows whether the design is inverted. */
open class TextDesignInvertOption(id: Int) : OptionItem(id) {

  var isInverted: Boolean = false
    private set

  /**
   * The primary constructor reads the id first, then this block reads the flag, matching the order
   * writeToParcel uses.
   */
  constructor(parcel: Parcel) : this(parcel.readInt()) {
    isInverted = parcel.readInt() != 0
  }

  fun setInvertedState(inverted: Boolean) {
    isInverted = inverted
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(if (isInverted) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignInvertOption> {
      override fun createFromParcel(source: Parcel) = TextDesignInvertOption(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignInvertOption>(size)
    }
  }

  override val name: String?
    get() = string(R.string.pesdk_textDesign_button_invert)
}
