/*
 * Frame list entry keyed by the frame asset's non-null id, with a name and a thumbnail, bound by
 * FrameViewHolder; its parcel holds AbstractItem's three values.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.viewholder.FrameViewHolder

/** A frame of the frame list: the frame asset's id, its name and its thumbnail. */
open class FrameItem(override val id: String, @StringRes nameRes: Int, thumbnailSource: ImageSource?) :
  AbstractItem(id, nameRes, thumbnailSource) {

  /**
   * readString()!! throws if a null id was written; the other two values may be 0 and null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!, parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)
  )

  override fun getLayout() = R.layout.imgly_list_item_frame

  override fun getViewHolderClass() = FrameViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FrameItem> {
      override fun createFromParcel(source: Parcel) = FrameItem(source)
      override fun newArray(size: Int) = arrayOfNulls<FrameItem>(size)
    }
  }
}
