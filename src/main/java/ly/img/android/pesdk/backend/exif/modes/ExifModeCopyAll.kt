/*
 * A mode that hands the whole source EXIF read to the writer with no tag filter of its own. The
 * export therefore carries the source's tags plus any set through setExifTagValue, and CREATOR
 * rebuilds the mode with those set values from a parcel.
 */
package ly.img.android.pesdk.backend.exif.modes

import android.os.Parcel
import android.os.Parcelable
import java.io.InputStream
import ly.img.android.pesdk.backend.exif.Exify

/** Keeps all EXIF data of the source image. */
class ExifModeCopyAll : ExifMode {
  constructor() : super()
  constructor(parcel: Parcel) : super(parcel)

  override fun handleOldExifInfo(exifWriter: Exify, input: InputStream) {
    exifWriter.readExif(input, 63)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ExifModeCopyAll> {
      override fun createFromParcel(parcel: Parcel) = ExifModeCopyAll(parcel)
      override fun newArray(size: Int) = arrayOfNulls<ExifModeCopyAll>(size)
    }
  }
}
