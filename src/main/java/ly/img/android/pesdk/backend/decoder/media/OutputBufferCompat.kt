/*
 * Wraps a MediaCodec, or an AudioCodec's native codec, and hands out output buffers by index,
 * passing every index straight to the codec.
 */
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodec
import java.nio.ByteBuffer
import ly.img.android.pesdk.backend.encoder.AudioCodec

/**
 * Class for MediaCodec#getOutputBuffer(int)
 */
class OutputBufferCompat(private val decoder: MediaCodec) {
  constructor(audioCodec: AudioCodec) : this(audioCodec.native)

  operator fun get(index: Int): ByteBuffer? {
    return decoder.getOutputBuffer(index)
  }
}
