/*
 * Option entry whose name and icon come from a string and a drawable resource, written after the
 * fields of OptionItem in the parcel. The parcel constructor reads three ints: the first is taken
 * as the id for OptionItem, then nameRes and iconRes.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/** An option button with a name and an icon that can be activated. */
open class ActivatableOption(id: Int, @StringRes val nameRes: Int, @DrawableRes val iconRes: Int) : OptionItem(id) {

  constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt())

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(nameRes)
    dest.writeInt(iconRes)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ActivatableOption> {
      override fun createFromParcel(source: Parcel) = ActivatableOption(source)
      override fun newArray(size: Int) = arrayOfNulls<ActivatableOption>(size)
    }
  }

  override val name: String?
    get() = string(nameRes)

  /**
   * iconRes 0 means no icon; otherwise a new ImageSource is created on every read.
   */
  override val thumbnailSource: ImageSource?
    get() = if (iconRes != 0) ImageSource.create(iconRes) else null
}
