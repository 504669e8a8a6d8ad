/*
 * Lists one sticker image as an entry that shows only its thumbnail, drawn with the sticker layout
 * by the default view holder. Entries are made from a sticker asset by createFromAsset, or rebuilt
 * from a Parcel by reading back what AbstractItem wrote.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/** A sticker of a category, shown by its thumbnail (it has no name). */
open class ImageStickerItem(id: String?, override val thumbnailSource: ImageSource?) : AbstractItem(id, 0, thumbnailSource) {

  /** Reads what AbstractItem wrote: the id, the name (none, read past) and the thumbnail. */
  constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt().let { parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader) })

  override fun getLayout() = R.layout.imgly_list_item_sticker

  override fun getViewHolderClass() = DefaultViewHolder::class.java

  /**
   * createFromAsset takes the asset's id and uses the asset's stickerSource itself as the
   * thumbnail, so no separate preview image is needed.
   */
  companion object {
    /** The entry of a sticker asset: its id, its image as thumbnail. */
    @JvmStatic
    fun createFromAsset(asset: ImageStickerAsset) = ImageStickerItem(asset.id, asset.stickerSource)

    @JvmField
    val CREATOR = object : Parcelable.Creator<ImageStickerItem> {
      override fun createFromParcel(source: Parcel) = ImageStickerItem(source)
      override fun newArray(size: Int) = arrayOfNulls<ImageStickerItem>(size)
    }
  }
}
