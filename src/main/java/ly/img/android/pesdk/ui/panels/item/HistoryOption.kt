/*
 * Makes an undo or redo button out of a drawable resource, with an enabled state that follows the
 * mutable isActiv flag, and carries both across a Parcel.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/** An undo or redo button; isActiv tells whether there is a step to go to. */
open class HistoryOption(id: Int, @DrawableRes val iconRes: Int, var isActiv: Boolean) : OptionItem(id) {

  /**
   * Reads the fields in the order writeToParcel puts them: the id that OptionItem wrote, then the
   * icon, then the flag, where any nonzero int counts as true.
   */
  constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(iconRes)
    dest.writeInt(if (isActiv) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<HistoryOption> {
      override fun createFromParcel(source: Parcel) = HistoryOption(source)
      override fun newArray(size: Int) = arrayOfNulls<HistoryOption>(size)
    }
  }

  override val thumbnailSource: ImageSource?
    get() = ImageSource.create(iconRes)

  override val isOptionEnabled: Boolean
    get() = isActiv
}
