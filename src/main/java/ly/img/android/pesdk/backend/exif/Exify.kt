/*
 * Keeps EXIF tags in memory as strings between readExif and writeExif. Reading fills the map from
 * a JPEG stream; callers read, set or delete tags; writing copies a JPEG through a temporary file
 * so ExifInterface can save this map into it, then streams the result out.
 */
package ly.img.android.pesdk.backend.exif

import android.media.ExifInterface
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable

/**
 * The EXIF tags of one JPEG, read from and written to streams through Android's ExifInterface
 * (a plain stand-in for the editor's own EXIF library, with the members the editor calls).
 */
class Exify {

  /** The EXIF tags the editor reads and writes, with their ExifInterface names. */
  enum class TAG(val exifName: String) : Serializable {
    ORIENTATION(ExifInterface.TAG_ORIENTATION),
    MAKE(ExifInterface.TAG_MAKE),
    MODEL(ExifInterface.TAG_MODEL),
    SOFTWARE(ExifInterface.TAG_SOFTWARE),
    ARTIST(ExifInterface.TAG_ARTIST),
    COPYRIGHT(ExifInterface.TAG_COPYRIGHT),
    DATE_TIME(ExifInterface.TAG_DATETIME),
    DATE_TIME_ORIGINAL(ExifInterface.TAG_DATETIME_ORIGINAL),
    EXPOSURE_TIME(ExifInterface.TAG_EXPOSURE_TIME),
    F_NUMBER(ExifInterface.TAG_F_NUMBER),
    ISO_SPEED_RATINGS(ExifInterface.TAG_ISO_SPEED_RATINGS),
    FLASH(ExifInterface.TAG_FLASH),
    FOCAL_LENGTH(ExifInterface.TAG_FOCAL_LENGTH),
    WHITE_BALANCE(ExifInterface.TAG_WHITE_BALANCE),
    GPS_LATITUDE(ExifInterface.TAG_GPS_LATITUDE),
    GPS_LATITUDE_REF(ExifInterface.TAG_GPS_LATITUDE_REF),
    GPS_LONGITUDE(ExifInterface.TAG_GPS_LONGITUDE),
    GPS_LONGITUDE_REF(ExifInterface.TAG_GPS_LONGITUDE_REF),
    GPS_ALTITUDE(ExifInterface.TAG_GPS_ALTITUDE),
    GPS_ALTITUDE_REF(ExifInterface.TAG_GPS_ALTITUDE_REF),
    GPS_TIMESTAMP(ExifInterface.TAG_GPS_TIMESTAMP),
    GPS_DATESTAMP(ExifInterface.TAG_GPS_DATESTAMP)
  }

  /** One tag with its value as ExifInterface writes it. */
  class Tag(val tag: TAG, val value: String)

  /**
   * Holds only tags that have values; a LinkedHashMap keeps insertion order.
   */
  private val tags = LinkedHashMap<TAG, String>()

  /** Reads every known tag of the JPEG [input]; [options] is kept for the callers' calls (all sections are read). */
  @Throws(IOException::class)
  fun readExif(input: InputStream, options: Int) {
    /**
     * ExifInterface reads the stream; it can't save back to it, which is why writeExif uses a
     * file.
     */
    val exif = ExifInterface(input)
    /**
     * Tags missing from the JPEG are skipped, so getTag returns null for them.
     */
    TAG.values().forEach { tag -> exif.getAttribute(tag.exifName)?.let { tags[tag] = it } }
  }

  /**
   * A new Tag is made on every call; changing the map needs setTag or setTagValue.
   */
  fun getTag(tag: TAG): Tag? = tags[tag]?.let { Tag(tag, it) }

  fun setTag(tag: Tag?) {
    if (tag != null) tags[tag.tag] = tag.value
  }

  fun setTagValue(tag: TAG, value: Any) {
    // Values are stored as their strings: an orientation of 6 is stored as "6".
    tags[tag] = value.toString()
  }

  fun deleteTag(tag: TAG) {
    tags.remove(tag)
  }

  /** Copies the JPEG [jpeg] to [out] with these tags (and only these) as its EXIF data. */
  @Throws(IOException::class)
  fun writeExif(jpeg: InputStream, out: OutputStream) {
    // ExifInterface saves only to a file path, so the JPEG is copied to a temporary file first.
    val file = File.createTempFile("exify", ".jpg")
    try {
      file.outputStream().use { jpeg.copyTo(it) }
      val exif = ExifInterface(file.absolutePath)
      // Every known tag is set, those not in the map with null.
      TAG.values().forEach { exif.setAttribute(it.exifName, tags[it]) }
      exif.saveAttributes()
      // The file is read back only after saveAttributes has rewritten it.
      file.inputStream().use { it.copyTo(out) }
    } finally {
      // The temporary file is deleted even when reading or saving throws.
      file.delete()
    }
  }
}
