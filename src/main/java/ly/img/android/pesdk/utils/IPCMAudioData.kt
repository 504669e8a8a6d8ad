/*
 * Callers give the destination sample rate on each call, and on reads also the channel count, so
 * one source can be read in different output formats.
 */
package ly.img.android.pesdk.utils

/** 16-bit PCM audio read by sample index (counted per channel) at any sample rate and channel count. */
interface IPCMAudioData {
  /** How much of the audio from [minIndex] on is decoded ahead of [startIndex], 1 meaning all that is needed. */
  fun getBufferFillRate(startIndex: Long, minIndex: Long, destinationSampleRate: Int): Float

  /** Fills [buffer] from [startIndex] on (interleaved channels); returns the index after the last sample read. */
  fun readData(buffer: ShortArray, startIndex: Long, destinationSampleRate: Int, destinationOutputChannelCount: Int): Long

  fun release()
}
