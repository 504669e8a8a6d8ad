/*
 * Frame metadata that MediaDecoder.pullNextRawData hands on with each decoded frame.
 */
package ly.img.android.pesdk.backend.decoder

/** Where a decoded frame's data lies and when it plays, as MediaCodec.BufferInfo has it. */
interface BufferInfo {
  var size: Int
  var flags: Int
  var offset: Int
  var presentationTimeUs: Long
}
