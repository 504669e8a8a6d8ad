package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.kotlin_extension.KParcelable
import ly.img.android.pesdk.ui.ResourceIds
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.OptionViewHolder
/** A button of a tool's option bar; the tool tells its buttons apart by the numeric id. */
abstract class OptionItem(val id: Int) : KParcelable, DataSourceInterface {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
  }

  /** Option buttons are shown by OptionViewHolder; a tap runs the option and selects nothing. */
  override fun getLayout(): Int = ResourceIds.layout.imgly_list_item_option

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = OptionViewHolder::class.java

  override fun isSelectable(): Boolean = false
}
