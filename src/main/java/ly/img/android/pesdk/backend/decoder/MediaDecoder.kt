package ly.img.android.pesdk.backend.decoder

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/** A source of media samples: decoded frames one at a time, or its encoded samples as they are. */
interface MediaDecoder {
  /** A buffer large enough for one encoded sample. */
  fun createSampleBuffer(): ByteBuffer

  /** Decodes until one frame is reached and hands it on; false once the stream has ended. */
  fun pullNextRawData(onFrameReached: (BufferInfo, ByteArray) -> Unit): Boolean

  /** The format of the encoded stream (for copying it into a muxer unchanged). */
  fun streamingFormat(): MediaFormat

  /** The next encoded sample into [buffer], its size, flags and time into [info]. */
  fun pullNextSampleData(buffer: ByteBuffer, info: MediaCodec.BufferInfo)
}
