/*
 * An option button that is switched on and off. Its name comes from a string resource, its icon
 * from an image source, and the switch state doubles as isOptionEnabled. It parcels as the id, the
 * name, the icon and then the switch state.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/** An option button that is switched on and off. */
open class ToggleOption(id: Int, @StringRes val nameRes: Int, val icon: ImageSource) : OptionItem(id) {

  /** Whether the option is switched on (the menu sets it from the state it stands for). */
  var isEnabled: Boolean = false

  /** The icon as a drawable resource (the text-design menu's form). */
  constructor(id: Int, @StringRes titleResId: Int, @DrawableRes icon: Int) : this(id, titleResId, ImageSource.create(icon))

  /**
   * The switch state starts false in every constructor. Here it is set only after the base fields
   * are read, because writeToParcel writes it last.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(), parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
  ) {
    isEnabled = parcel.readInt() != 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(nameRes)
    dest.writeParcelable(icon, flags)
    // The flag is written as 1 or 0, and on reading any nonzero int counts as on.
    dest.writeInt(if (isEnabled) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ToggleOption> {
      override fun createFromParcel(source: Parcel) = ToggleOption(source)
      override fun newArray(size: Int) = arrayOfNulls<ToggleOption>(size)
    }
  }

  override val name: String?
    get() = string(nameRes)

  override val thumbnailSource: ImageSource?
    get() = icon

  override val isOptionEnabled: Boolean
    get() = isEnabled
}
