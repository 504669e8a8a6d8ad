/*
 * Crop aspect entry that differs from CropAspectItem only in its layout and its view holder,
 * CropMaskViewHolder; the id, name fallback, thumbnail rule and parcel layout are inherited
 * unchanged.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.viewholder.CropMaskViewHolder

/** A masked crop aspect (e.g. a circle) of the transform tool's list, shown by its mask. */
class CropMaskItem @JvmOverloads constructor(id: String, @StringRes nameRes: Int = 0, thumbnailSource: ImageSource? = null) :
  CropAspectItem(id, nameRes, thumbnailSource) {

  /**
   * Reads the same three values as CropAspectItem's parcel constructor; it is needed so CREATOR
   * can build a CropMaskItem.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!, parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)
  )

  override fun getLayout() = R.layout.imgly_list_item_crop_mask

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = CropMaskViewHolder::class.java

  /**
   * CREATOR rebuilds a CropMaskItem, not a plain CropAspectItem, from a parcel.
   */
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CropMaskItem> {
      override fun createFromParcel(source: Parcel) = CropMaskItem(source)
      override fun newArray(size: Int) = arrayOfNulls<CropMaskItem>(size)
    }
  }
}
