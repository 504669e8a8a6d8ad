/*
 * Mixes 16-bit PCM by adding scaled samples and clipping to the short range.
 */
package ly.img.android.pesdk.backend.encoder

/** Mixing of 16-bit PCM buffers. */
object MultiAudio {
  /** Adds [source] at [level] onto [destination] sample by sample, clipped to the 16-bit range. */
  @JvmStatic
  @JvmOverloads
  fun mixSample(destination: ShortArray, source: ShortArray, level: Float = 1f) {
    // Only the shorter length is mixed; further destination samples stay as they are.
    for (i in 0 until minOf(destination.size, source.size)) {
      // 30000 plus 10000 at level 1 gives 40000, clipped to 32767; toInt rounds toward zero, so
      // -0.5 becomes 0.
      destination[i] = (destination[i] + source[i] * level).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
    }
  }
}
