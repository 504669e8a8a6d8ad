/*
 * Entry that holds a nested list of id entries besides its own id, name and thumbnail, bound by
 * FolderViewHolder. The nested list is written with writeList after the AbstractItem fields and
 * read back through DataSourceIdItemList with the class loader of AbstractIdItem.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.ui.viewholder.FolderViewHolder

/**
 * A named entry holding a nested list, searched by DataSourceIdItemList.findById with deepSearch;
 * isOpen tells whether its list is shown.
 */
open class FolderItem(
  id: String?, @StringRes nameRes: Int, thumbnailSource: ImageSource?, val itemList: DataSourceIdItemList<AbstractIdItem>
) : AbstractItem(id, nameRes, thumbnailSource) {

  /**
   * Whether the nested list is shown; it is not part of the parcel, so a restored folder starts
   * closed.
   */
  var isOpen = false

  constructor(parcel: Parcel) : this(
    parcel.readString(), parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader),
    DataSourceIdItemList.createTypedDataSourceIdItemList(parcel, AbstractIdItem::class.java.classLoader)
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // Written last, matching the parcel constructor, which reads the list after the thumbnail.
    dest.writeList(itemList)
  }

  override fun getLayout() = R.layout.imgly_list_item_folder

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = FolderViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FolderItem> {
      override fun createFromParcel(source: Parcel) = FolderItem(source)
      override fun newArray(size: Int) = arrayOfNulls<FolderItem>(size)
    }
  }
}
