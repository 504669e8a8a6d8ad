/*
 * Entry for a crop aspect whose non-null id keys its CropAspectAsset in the asset map. getName
 * keeps a set name; with nameRes 0 it falls back to the asset, giving "16:9" for cropWidth 16 and
 * cropHeight 9, and null for a free crop. Without a thumbnail hasStaticThumbnail is false, even
 * though AbstractItem would return true for a null source.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.viewholder.CropViewHolder

/** A crop aspect of the transform tool's list: the id of its CropAspectAsset, a name and an optional icon. */
open class CropAspectItem @JvmOverloads constructor(
  override val id: String, @StringRes nameRes: Int = 0, thumbnailSource: ImageSource? = null
) : AbstractItem(id, nameRes, thumbnailSource) {

  /**
   * readString()!! throws if a null id was written.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!, parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)
  )

  /** The given name, else the aspect's width:height (none for free crop). */
  open fun getName(assets: ConfigMap<CropAspectAsset>): String? =
    name ?: getData(assets)?.takeUnless { it.isFreeCrop }?.let { "${it.cropWidth}:${it.cropHeight}" }

  /** Without an icon the holder draws the aspect's outline. */
  override fun hasStaticThumbnail(): Boolean = thumbnailSource != null && super.hasStaticThumbnail()

  override fun getLayout() = R.layout.imgly_list_item_crop

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = CropViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CropAspectItem> {
      override fun createFromParcel(source: Parcel) = CropAspectItem(source)
      override fun newArray(size: Int) = arrayOfNulls<CropAspectItem>(size)
    }
  }
}
