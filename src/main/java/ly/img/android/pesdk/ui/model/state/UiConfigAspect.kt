/*
 * Keeps the list of crop-aspect items the transform tool offers, as a parcelable settings object.
 * The list lives in a ValueImp delegate with a primitive revert strategy and a prefilled default.
 * Its setter is private, so callers change it only through setAspectList, which passes the new
 * items to the list's own set method. hasChanges always answers false, and CREATOR rebuilds an
 * instance from a parcel through the same constructor that, without a parcel, starts from the
 * defaults.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * Configuration of the transform tool UI: the crop aspects to choose from, by default those of
 * AssetConfig's default crop aspects (free, square, and the landscape/portrait pairs).
 */
class UiConfigAspect @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  var aspectList: DataSourceIdItemList<AbstractIdItem> by ValueImp(
    DataSourceIdItemList<AbstractIdItem>().apply {
      add(CropAspectItem("imgly_crop_free", R.string.pesdk_transform_button_freeCrop, ImageSource.create(R.drawable.imgly_icon_custom_crop)))
      add(CropAspectItem("imgly_crop_1_1", R.string.pesdk_transform_button_squareCrop))
      // Each toggle entry holds a landscape and a portrait aspect in one list slot, so the default
      // list has five entries covering eight aspects.
      add(ToggleAspectItem(CropAspectItem("imgly_crop_16_9"), CropAspectItem("imgly_crop_9_16")))
      add(ToggleAspectItem(CropAspectItem("imgly_crop_4_3"), CropAspectItem("imgly_crop_3_4")))
      add(ToggleAspectItem(CropAspectItem("imgly_crop_3_2"), CropAspectItem("imgly_crop_2_3")))
    },
    DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )
    private set

  /** Replaces the contents of the list with aspectList. */
  fun setAspectList(aspectList: List<AbstractIdItem>) {
    this.aspectList.set(aspectList)
  }

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  /**
   * Always false, so this configuration never reports itself as changed.
   */
  override fun hasChanges(): Boolean {
    return false
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiConfigAspect> = object : Parcelable.Creator<UiConfigAspect> {
      override fun createFromParcel(source: Parcel): UiConfigAspect = UiConfigAspect(source)
      override fun newArray(size: Int): Array<UiConfigAspect?> = arrayOfNulls(size)
    }
  }
}
