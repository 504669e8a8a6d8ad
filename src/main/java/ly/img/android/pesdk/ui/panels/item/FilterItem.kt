/*
 * Filter list entry keyed by the filter asset's non-null id, with a name and no thumbnail, bound
 * by ImageFilterViewHolder with the filter layout. Its parcel is AbstractItem's; the constructor
 * keeps the id and nameRes and reads the null thumbnail slot only to move past it.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.filter.R
import ly.img.android.pesdk.ui.viewholder.ImageFilterViewHolder

/** A filter of the filter list: the filter asset's id and its name; its preview is drawn live (FilterPreviewView). */
open class FilterItem(override val id: String, @StringRes nameRes: Int) : AbstractItem(id, nameRes, null) {

  /** Reads what writeToParcel wrote: the id, the name and the (absent) thumbnail of an entry. */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!, parcel.readInt().also { parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader) }
  )

  override fun getLayout() = R.layout.imgly_list_item_filter

  override fun getViewHolderClass() = ImageFilterViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FilterItem> {
      override fun createFromParcel(source: Parcel) = FilterItem(source)
      override fun newArray(size: Int) = arrayOfNulls<FilterItem>(size)
    }
  }
}
