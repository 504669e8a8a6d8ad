package ly.img.android.pesdk.utils

import ly.img.android.pesdk.backend.decoder.AudioSource

/**
 * Plain stand-in for the editor's PCM audio decoding (a codec): it holds the audio source whose samples
 * an audio player or encoder reads, and reads silence for it (no samples are decoded).
 */
class PCMAudioData @JvmOverloads constructor(val source: AudioSource, val autoPreBuffer: Boolean = false) : IPCMAudioData {

  /** Nothing is decoded ahead, so the buffer always counts as filled. */
  override fun getBufferFillRate(startIndex: Long, minIndex: Long, destinationSampleRate: Int): Float = 1f

  override fun readData(buffer: ShortArray, startIndex: Long, destinationSampleRate: Int, destinationOutputChannelCount: Int): Long {
    buffer.fill(0)
    return startIndex + buffer.size / destinationOutputChannelCount
  }

  override fun release() {}

  companion object {
    /** The time of a sample (counted per channel) at the sample rate, in nanoseconds. */
    @JvmStatic
    fun sampleIndexToNanoTime(sampleIndex: Long, sampleRate: Int): Long = sampleIndex * 1_000_000_000L / sampleRate

    /** The time of an interleaved sample index (counted over all channels), in nanoseconds. */
    @JvmStatic
    fun sampleIndexToNanoTime(sampleIndex: Long, sampleRate: Int, channelCount: Int): Long =
      sampleIndexToNanoTime(sampleIndex / channelCount, sampleRate)

    /** The sample (counted per channel) playing at a time in nanoseconds. */
    @JvmStatic
    fun nanoTimeToSampleIndex(nanoTime: Long, sampleRate: Int): Long = nanoTime * sampleRate / 1_000_000_000L
  }
}
