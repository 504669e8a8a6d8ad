/*
 * Records how far checking a media source got, so a status tells which step failed: reading the
 * container, finding a codec or decoding.
 */
package ly.img.android.pesdk.backend.decoder

/**
 * What is known about decoding a source, from least to most tried: nothing yet; the container
 * can't be read; no codec for its format; a codec was made; it decodes; decoding failed at once or
 * crashed after it had worked.
 */
enum class DecoderSupportStatus {
  UNKNOWN,
  CONTAINER_UNSUPPORTED,
  CODEC_UNSUPPORTED,
  CODEC_SUPPORTED,
  DECODING_SUPPORTED,
  DECODING_UNSUPPORTED,
  DECODING_CRASHED
}
