package app.text

import okio.Buffer

import java.io.EOFException

/**
 * Returns true when the first code points of this buffer (at most 16, read from at most its first
 * 64 bytes) contain no control characters other than whitespace.
 */
public fun Buffer.isPrintableText(): kotlin.Boolean {
  try {
    val sample = Buffer()
    // At most the first 64 bytes are sampled, which bounds the cost on large buffers.
    copyTo(sample, 0L, minOf(size, 64L))

    var codePointCount = 0
    while (codePointCount < 16 && !sample.exhausted()) {
      val codePoint = sample.readUtf8CodePoint()
      if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
        return false
      }
      codePointCount++
    }
    return true
  } catch (e: EOFException) {
    return false
  }
}
