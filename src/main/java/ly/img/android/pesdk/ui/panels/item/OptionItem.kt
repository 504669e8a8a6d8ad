/*
 * Forms the base of every option-bar button. It holds the numeric id, parcels just that id, and
 * gives defaults for name, icon and enabled state that subclasses override. Buttons share one
 * option layout and OptionViewHolder unless a subclass picks another. The subclasses here call
 * this writeToParcel first, so the id leads their parcel.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.decoder.ImageSource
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

  /** The name the button shows (none unless the option has one). */
  open val name: String?
    get() = null

  /** The icon the button shows (none unless the option has one). */
  open val thumbnailSource: ImageSource?
    get() = null

  /** Whether the button can be used now (undo without a step to go back to can't). */
  open val isOptionEnabled: Boolean
    get() = true

  override fun getLayout() = ResourceIds.layout.imgly_list_item_option

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = OptionViewHolder::class.java

  /** An option is tapped, not selected. */
  override fun isSelectable() = false

  /**
   * Resolves a string resource through the app's resources; 0 stands for no name and yields null
   * instead of a lookup.
   */
  protected fun string(resId: Int): String? = if (resId != 0) PESDK.getAppResource().getString(resId) else null
}
