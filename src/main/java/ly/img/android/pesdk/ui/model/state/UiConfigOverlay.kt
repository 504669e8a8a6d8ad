/*
 * Holds the overlay tool's choices in a parcelable settings object. The overlay items start empty
 * and are filled through setOverlayList. The blend modes start with a single normal entry. Both
 * lists sit in ValueImp delegates with a primitive revert strategy and private setters, so the
 * list objects are only changed through their contents. hasChanges always returns false, and
 * CREATOR recreates the object from a parcel through the same constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.BlendMode
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.overlay.R
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.BlendModeItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * Configuration of the overlay tool UI: the overlays to choose from.
 */
class UiConfigOverlay @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  var overlayList: DataSourceIdItemList<AbstractIdItem> by ValueImp(
    DataSourceIdItemList<AbstractIdItem>(),
    DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )
    private set

  /** Replaces the contents of the list with overlayList. */
  fun setOverlayList(overlayList: List<AbstractIdItem>) {
    this.overlayList.set(overlayList)
  }
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  override fun hasChanges(): Boolean {
    return false
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiConfigOverlay> = object : Parcelable.Creator<UiConfigOverlay> {
      override fun createFromParcel(source: Parcel): UiConfigOverlay = UiConfigOverlay(source)
      override fun newArray(size: Int): Array<UiConfigOverlay?> = arrayOfNulls(size)
    }
  }

  /** The blend modes the overlay tool offers (BlendMode has NORMAL alone). */
  var blendModeList: DataSourceIdItemList<BlendModeItem> by ValueImp(
    DataSourceIdItemList(listOf(BlendModeItem(R.string.pesdk_overlay_blendMode_normal, BlendMode.NORMAL))),
    DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )
    /**
     * Private, and this class has no setter method for it, so outside code can only work on the
     * list object it returns.
     */
    private set
}
