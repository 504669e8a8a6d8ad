/*
 * Identifies image formats by a byte pattern at a fixed offset in the file header. readSignature
 * tries the constants in declaration order and returns the first that matches.
 */
package ly.img.android.pesdk.backend.model.constant

/** The image file types told apart by the first bytes of a file (its magic number). */
enum class FileSignature(private val offset: Int, private vararg val magic: Int) {
  /** Android's compiled binary XML (a drawable resource). */
  XML(0, 0x03, 0x00, 0x08, 0x00),
  JPEG_RAW(0, 0xFF, 0xD8, 0xFF, 0xDB),
  JPEG_JFIF(0, 0xFF, 0xD8, 0xFF, 0xE0),
  JPEG_EXIF(0, 0xFF, 0xD8, 0xFF, 0xE1),
  /**
   * Comes after the three longer JPEG patterns it is a prefix of, so those win when they match.
   */
  JPEG_UNKNOWN(0, 0xFF, 0xD8, 0xFF),
  PNG(0, 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A),
  GIF87a(0, 'G'.code, 'I'.code, 'F'.code, '8'.code, '7'.code, 'a'.code),
  GIF89a(0, 'G'.code, 'I'.code, 'F'.code, '8'.code, '9'.code, 'a'.code),
  WEBP(8, 'W'.code, 'E'.code, 'B'.code, 'P'.code),
  HEIC(4, 'f'.code, 't'.code, 'y'.code, 'p'.code, 'h'.code, 'e'.code, 'i'.code, 'c'.code),
  BMP(0, 'B'.code, 'M'.code);

  /**
   * Bytes are masked to 0..255 before comparing, and a header too short for the offset plus the
   * pattern never matches.
   */
  private fun matches(header: ByteArray): Boolean =
    header.size >= offset + magic.size && magic.indices.all { (header[offset + it].toInt() and 0xFF) == magic[it] }

  companion object {
    /** The first signature that the header starts with, or null when none does. */
    @JvmStatic
    fun readSignature(header: ByteArray): FileSignature? = values().firstOrNull { it.matches(header) }
  }
}
