/*
 * Builds the EXIF block of an exported JPEG. writeExif makes a fresh Exify and lets the subclass
 * copy what it keeps from the source through handleOldExifInfo. It then lays the values collected
 * by setExifTagValue over those tags and writes the JPEG with that data to the output. The
 * collected values are the only state, and they travel with the mode when it is parcelled.
 */
package ly.img.android.pesdk.backend.exif.modes

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import ly.img.android.pesdk.backend.exif.Exify

/**
 * How the EXIF data of the source image reaches the exported JPEG: a mode picks tags from the source
 * in [handleOldExifInfo]; values set with [setExifTagValue] are written over them.
 */
abstract class ExifMode : Parcelable {
  /**
   * Keyed by tag, so setting the same tag twice keeps only the last value. Values are held as the
   * toString() of whatever was passed.
   */
  private val tagValues = HashMap<Exify.TAG, String>()

  constructor()

  @Suppress("UNCHECKED_CAST")
  protected constructor(parcel: Parcel) {
    (parcel.readSerializable() as? HashMap<Exify.TAG, String>)?.let { tagValues.putAll(it) }
  }

  /** Takes what this mode keeps of the source's EXIF data ([input]) into [exifWriter]. */
  @Throws(IOException::class)
  abstract fun handleOldExifInfo(exifWriter: Exify, input: InputStream)

  fun setExifTagValue(tag: Exify.TAG, value: Any) {
    tagValues[tag] = value.toString()
  }

  /**
   * Writes the encoded JPEG [jpeg] to [out] with the EXIF data of the source [source] (as far as this mode
   * keeps it) and the set tag values; [closeOutput] closes [out] afterwards.
   */
  @Throws(IOException::class)
  fun writeExif(source: InputStream?, jpeg: InputStream, out: OutputStream, closeOutput: Boolean) {
    val exify = Exify()
    if (source != null) {
      try {
        handleOldExifInfo(exify, source)
      } catch (e: IOException) {
        // A source without readable EXIF data gives the export none of its tags.
      }
    }
    // Applied after handleOldExifInfo, so a set value replaces the source's value for the same
    // tag.
    tagValues.forEach { (tag, value) -> exify.setTagValue(tag, value) }
    exify.writeExif(jpeg, out)
    // Flushed even when closeOutput is false, so a caller that keeps the stream open still finds
    // every byte written.
    out.flush()
    if (closeOutput) out.close()
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(tagValues)
  }

  override fun describeContents(): Int = 0
}
