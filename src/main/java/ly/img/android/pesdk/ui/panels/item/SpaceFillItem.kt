/*
 * A space entry that keeps the id it was given, even across a parcel, unlike SpaceItem, whose
 * Parcel constructor falls back to -1; its layout and size come from SpaceItem.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
/** A gap that takes the free room between quick options. */
open class SpaceFillItem(id: Int) : SpaceItem(id) {

  constructor(parcel: Parcel) : this(parcel.readInt())

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SpaceFillItem> {
      override fun createFromParcel(source: Parcel) = SpaceFillItem(source)
      override fun newArray(size: Int) = arrayOfNulls<SpaceFillItem>(size)
    }
  }
}
