/*
 * Wraps a MediaCodec, or an AudioCodec's native codec, to fetch input buffers by index; a negative
 * index returns null without reaching the codec.
 */
package ly.img.android.pesdk.backend.decoder.media

import android.media.MediaCodec
import java.nio.ByteBuffer
import ly.img.android.pesdk.backend.encoder.AudioCodec

/**
 * Class for MediaCodec#getInputBuffer(int)
 */
class InputBufferCompat(var currentDecoder: MediaCodec) {
  constructor(audioCodec: AudioCodec) : this(audioCodec.native)

  operator fun get(index: Int): ByteBuffer? {
    return if (index >= 0) {
      currentDecoder.getInputBuffer(index)
    } else null
  }
}
