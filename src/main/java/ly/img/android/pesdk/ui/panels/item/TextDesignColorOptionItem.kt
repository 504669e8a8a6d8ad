/*
 * The text-design option that keeps a mutable colour int next to its id under a fixed label, and
 * parcels as the id followed by the colour.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import ly.img.android.pesdk.ui.text_design.R

/** The text-design option that opens the colour tool, showing the current colour. */
open class TextDesignColorOptionItem(id: Int, @ColorInt var color: Int) : OptionItem(id) {

  /**
   * Because color is a var, the parcel holds the colour last set, not the one the item was created
   * with.
   */
  constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(color)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignColorOptionItem> {
      override fun createFromParcel(source: Parcel) = TextDesignColorOptionItem(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignColorOptionItem>(size)
    }
  }

  override val name: String?
    get() = string(R.string.pesdk_textDesign_button_color)
}
