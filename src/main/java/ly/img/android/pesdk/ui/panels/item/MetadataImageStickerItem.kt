/*
 * Extends the image sticker entry with a dialog fragment class that travels with the sticker. Its
 * parcel is the base item's fields followed by that class, written as a Serializable and read back
 * last.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A sticker that asks for its metadata first, in a dialog of the app (fragmentClass, a MetadataProvider). */
open class MetadataImageStickerItem(
  id: String?, thumbnailSource: ImageSource?, val fragmentClass: Class<out DialogFragment>
) : ImageStickerItem(id, thumbnailSource) {

  /**
   * readSerializable yields a plain Serializable, and at run time only the Class part of this cast
   * is checked, hence the suppressed warning.
   */
  @Suppress("UNCHECKED_CAST")
  constructor(parcel: Parcel) : this(
    parcel.readString(), parcel.readInt().let { parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader) },
    parcel.readSerializable() as Class<out DialogFragment>
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeSerializable(fragmentClass)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<MetadataImageStickerItem> {
      override fun createFromParcel(source: Parcel) = MetadataImageStickerItem(source)
      override fun newArray(size: Int) = arrayOfNulls<MetadataImageStickerItem>(size)
    }
  }
}
