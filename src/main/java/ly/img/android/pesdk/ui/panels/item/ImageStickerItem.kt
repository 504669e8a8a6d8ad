package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A sticker of a category, shown by its thumbnail. */
open class ImageStickerItem(id: String?, val thumbnailSource: ImageSource?) : AbstractIdItem(id) {

  constructor(parcel: Parcel) : this(parcel.readString(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader))

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(thumbnailSource, flags)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ImageStickerItem> {
      override fun createFromParcel(source: Parcel) = ImageStickerItem(source)
      override fun newArray(size: Int) = arrayOfNulls<ImageStickerItem>(size)
    }
  }
}
