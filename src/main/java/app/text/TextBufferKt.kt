package app.text

import Ae.l_2

import java.io.EOFException

/**
 * Returns true when the first code points of this buffer (at most 16, read from at most its first
 * 64 bytes) contain no control characters other than whitespace.
 */
public fun l_2.isPrintableText(): kotlin.Boolean {
  try {
    val sample = l_2(0)
    // At most the first 64 bytes are sampled, which bounds the cost on large buffers.
    l(sample, 0L, minOf(b, 64L))

    var codePointCount = 0
    while (codePointCount < 16 && !sample.B2()) {
      val codePoint = sample.l3()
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
