/*
 * A quick-option button whose name comes from a string resource and whose icon is a required image
 * source. It parcels as the id, the name resource and then the icon, and the Parcel constructor
 * reads them back in that order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A quick-option button with a name and an icon. */
open class QuickOptionItem(id: Int, @StringRes val nameRes: Int, val icon: ImageSource) : OptionItem(id) {

  /**
   * The icon type is non-null, so a null read from the parcel throws at the !! instead of
   * producing an entry without an icon.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(), parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(nameRes)
    dest.writeParcelable(icon, flags)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<QuickOptionItem> {
      override fun createFromParcel(source: Parcel) = QuickOptionItem(source)
      override fun newArray(size: Int) = arrayOfNulls<QuickOptionItem>(size)
    }
  }

  override val name: String?
    get() = string(nameRes)

  override val thumbnailSource: ImageSource?
    get() = icon
}
