/*
 * List entry for a colour with an optional name, bound by ColorViewHolder. It is not an
 * AbstractItem: its parcel holds only nameRes and the colour as an int, read back in that order.
 * Subclasses can override data to show a colour other than the one passed in, as the pipette entry
 * does.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.kotlin_extension.KParcelable
import ly.img.android.pesdk.ui.ResourceIds
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder

/** A named colour of a colour list. */
open class ColorItem(@StringRes val nameRes: Int, val color: ColorAsset) : KParcelable, DataSourceInterface {

  /**
   * Only the int colour of the asset travels through the parcel.
   */
  constructor(parcel: Parcel) : this(parcel.readInt(), ColorAsset(parcel.readInt()))

  /**
   * nameRes 0 gives no name rather than a resource lookup.
   */
  open val name: String?
    get() = if (nameRes != 0) PESDK.getAppResource().getString(nameRes) else null

  /** The colour the view holders show. */
  open val data: ColorAsset
    get() = color

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(nameRes)
    dest.writeInt(color.color)
  }

  override fun getLayout() = ResourceIds.layout.imgly_list_item_color

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = ColorViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ColorItem> {
      override fun createFromParcel(source: Parcel) = ColorItem(source)
      override fun newArray(size: Int) = arrayOfNulls<ColorItem>(size)
    }
  }
}
