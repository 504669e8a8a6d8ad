package ly.img.android.pesdk.ui.panels.item

import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.ResourceIds
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/** A main-menu entry: the tool's id, its name and its icon. */
open class ToolItem(override val id: String, @StringRes val nameResId: Int, val overviewIcon: ImageSource) :
  AbstractItem(id, nameResId, overviewIcon) {

  override fun getLayout() = ResourceIds.layout.imgly_list_item_tool

  override fun getViewHolderClass() = DefaultViewHolder::class.java
}
