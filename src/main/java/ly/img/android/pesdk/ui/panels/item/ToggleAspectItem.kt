/*
 * Makes one crop-aspect entry stand for several aspects, with an index pointing at the current
 * one. Data and name come from the current aspect, next cycles through them, and setById jumps to
 * one by id. Its parcel is only the list and the index.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.transform.R

/** One list entry for several crop aspects (e.g. 16:9 and 9:16); a second tap swaps to the next one. */
class ToggleAspectItem(val items: List<CropAspectItem>, private var index: Int = 0) :
  CropAspectItem(items[0].id), ToggleableItem {

  constructor(vararg items: CropAspectItem) : this(items.toList())

  constructor(parcel: Parcel) : this(
    parcel.createTypedArrayList(CropAspectItem.CREATOR)!!, parcel.readInt()
  )

  /**
   * Valid only while index lies in 0 until items.size; the list must not be empty, since the
   * entry's own id comes from items[0].
   */
  val currentItem: CropAspectItem
    get() = items[index]

  override val ids: List<String?>
    get() = items.map { it.id }

  fun next() {
    // With three items, index 2 wraps to (2 + 1) % 3 = 0, so repeated taps cycle through all of
    // them.
    index = (index + 1) % items.size
  }

  override fun setById(id: String?) {
    val found = items.indexOfFirst { it.id == id }
    // An unknown id leaves the current variant unchanged.
    if (found >= 0) index = found
  }

  override fun <T : AbstractAsset> getData(map: ConfigMap<T>): T? = currentItem.getData(map)

  override fun getName(assets: ConfigMap<CropAspectAsset>) = currentItem.getName(assets)

  override fun getLayout() = R.layout.imgly_list_item_crop_toggle

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeTypedList(items)
    dest.writeInt(index)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ToggleAspectItem> {
      override fun createFromParcel(source: Parcel) = ToggleAspectItem(source)
      override fun newArray(size: Int) = arrayOfNulls<ToggleAspectItem>(size)
    }
  }
}
