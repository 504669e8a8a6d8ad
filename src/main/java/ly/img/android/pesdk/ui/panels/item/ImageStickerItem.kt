package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset

/** A sticker of a category, shown by its thumbnail. */
open class ImageStickerItem(id: String?, val thumbnailSource: ImageSource?) : AbstractIdItem(id) {

  constructor(parcel: Parcel) : this(parcel.readString(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader))

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(thumbnailSource, flags)
  }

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
