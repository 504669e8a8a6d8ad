package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/** An entry holding a nested list, searched by DataSourceIdItemList.findById with deepSearch. */
open class FolderItem(id: String?, val itemList: DataSourceIdItemList<AbstractIdItem>) : AbstractIdItem(id) {

  constructor(parcel: Parcel) : this(
    parcel.readString(), DataSourceIdItemList.createTypedDataSourceIdItemList(parcel, AbstractIdItem::class.java.classLoader)
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeList(itemList)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FolderItem> {
      override fun createFromParcel(source: Parcel) = FolderItem(source)
      override fun newArray(size: Int) = arrayOfNulls<FolderItem>(size)
    }
  }
}
