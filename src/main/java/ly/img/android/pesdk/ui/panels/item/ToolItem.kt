/*
 * Lists a tool of the main menu as an entry with a non-null string id, a name resource and an
 * icon. It hands the name and icon to AbstractItem and is drawn with the tool layout.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.ResourceIds
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/** A main-menu entry: the tool's id, its name and its icon. */
open class ToolItem(override val id: String, @StringRes val nameResId: Int, val overviewIcon: ImageSource) :
  AbstractItem(id, nameResId, overviewIcon) {

  /**
   * Reads the three values in AbstractItem's order; a null id or icon in the parcel throws at the
   * !!.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!, parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
  )

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ToolItem> {
      override fun createFromParcel(source: Parcel) = ToolItem(source)
      override fun newArray(size: Int) = arrayOfNulls<ToolItem>(size)
    }
  }


  override fun getLayout() = ResourceIds.layout.imgly_list_item_tool

  override fun getViewHolderClass() = DefaultViewHolder::class.java
}
