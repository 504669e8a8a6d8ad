/*
 * Lists one overlay as an entry with a non-null string id, a name and an optional thumbnail, drawn
 * with the overlay layout by OverlayViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.overlay.R
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder

/** An overlay of the overlay list: the overlay asset's id, its name and its thumbnail. */
open class OverlayItem(override val id: String, @StringRes nameRes: Int, thumbnailSource: ImageSource?) :
  AbstractItem(id, nameRes, thumbnailSource) {

  /**
   * Reads the id, name resource and thumbnail in the order AbstractItem writes them; a null id
   * makes the !! throw.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!, parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)
  )

  override fun getLayout() = R.layout.imgly_list_item_overlay

  override fun getViewHolderClass() = OverlayViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<OverlayItem> {
      override fun createFromParcel(source: Parcel) = OverlayItem(source)
      override fun newArray(size: Int) = arrayOfNulls<OverlayItem>(size)
    }
  }
}
