/*
 * Holds the frame items the frame tool offers, in a parcelable settings object. The list starts
 * empty and its setter is private, so setFrameList fills it by handing the new items to the list's
 * own set method; the list object itself stays the same. hasChanges always returns false, and
 * CREATOR rebuilds the object through the parcel constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * Configuration of the frame tool UI: the frames to choose from.
 */
class UiConfigFrame @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  var frameList: DataSourceIdItemList<AbstractIdItem> by ValueImp(
    DataSourceIdItemList<AbstractIdItem>(),
    DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )
    private set

  /** Replaces the contents of the list with frameList. */
  fun setFrameList(frameList: List<AbstractIdItem>) {
    this.frameList.set(frameList)
  }
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  override fun hasChanges(): Boolean {
    return false
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiConfigFrame> = object : Parcelable.Creator<UiConfigFrame> {
      override fun createFromParcel(source: Parcel): UiConfigFrame = UiConfigFrame(source)
      override fun newArray(size: Int): Array<UiConfigFrame?> = arrayOfNulls(size)
    }
  }
}
