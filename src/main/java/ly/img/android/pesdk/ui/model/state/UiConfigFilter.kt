/*
 * Holds the filter items the filter tool offers, in a parcelable settings object. The list starts
 * empty and its setter is private, so setFilterList is the way to fill it: it hands the new items
 * to the list's own set method instead of replacing the list object. hasChanges always returns
 * false, and CREATOR rebuilds the object through the parcel constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * Configuration of the filter tool UI: the filters to choose from.
 */
class UiConfigFilter @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  var filterList: DataSourceIdItemList<AbstractIdItem> by ValueImp(
    DataSourceIdItemList<AbstractIdItem>(),
    DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )
    private set

  /** Replaces the contents of the list with filterList. */
  fun setFilterList(filterList: List<AbstractIdItem>) {
    this.filterList.set(filterList)
  }
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  override fun hasChanges(): Boolean {
    return false
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiConfigFilter> = object : Parcelable.Creator<UiConfigFilter> {
      override fun createFromParcel(source: Parcel): UiConfigFilter = UiConfigFilter(source)
      override fun newArray(size: Int): Array<UiConfigFilter?> = arrayOfNulls(size)
    }
  }
}
