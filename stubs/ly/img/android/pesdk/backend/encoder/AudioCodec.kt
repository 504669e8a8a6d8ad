// Stand-in for the editor's audio codec wrapper (a codec, not in the tree): a plain pass-through to
// Android's MediaCodec, with only the members the encoder and buffer helpers call.
package ly.img.android.pesdk.backend.encoder

import android.media.MediaCodec
import android.media.MediaFormat

class AudioCodec(val native: MediaCodec, val format: MediaFormat) {
  fun start() = native.start()
  fun stop() = native.stop()
  fun release() = native.release()
  fun dequeueInputBuffer(timeoutUs: Long): Int = native.dequeueInputBuffer(timeoutUs)
  fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) =
    native.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
  fun dequeueOutputBuffer(info: MediaCodec.BufferInfo, timeoutUs: Long): Int = native.dequeueOutputBuffer(info, timeoutUs)
  fun releaseOutputBuffer(index: Int, render: Boolean) = native.releaseOutputBuffer(index, render)
  /** Ends the input with an empty buffer flagged as the end of the stream. */
  fun signalEndOfInputStream() {
    val index = native.dequeueInputBuffer(10_000L)
    if (index >= 0) native.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
  }
}
