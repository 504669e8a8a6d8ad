// Stand-in for the editor's media muxer (a codec, not in the tree): a plain pass-through to Android's
// MediaMuxer that starts once every added encoder has added its track.
package ly.img.android.pesdk.backend.encoder.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import ly.img.android.IMGLY

/** Writes [outputUri]: a file uri by its path, any other through the content resolver. */
class NativeMediaMuxer(outputUri: Uri, format: Int = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4) {
  private val descriptor = if (outputUri.scheme == null || outputUri.scheme == "file") null else
    IMGLY.getAppContext().contentResolver.openFileDescriptor(outputUri, "rw") ?: throw FileNotFoundException(outputUri.toString())
  private val native = if (descriptor == null) MediaMuxer(outputUri.path!!, format) else MediaMuxer(descriptor.fileDescriptor, format)
  private var encoderCount = 0
  private var trackCount = 0

  @Volatile
  var muxerStarted = false
    private set

  fun addEncoder(encoder: CodecEncoder) {
    encoderCount++
  }

  @Synchronized
  fun addTrack(format: MediaFormat): Int {
    val track = native.addTrack(format)
    if (++trackCount == encoderCount) {
      native.start()
      muxerStarted = true
    }
    return track
  }

  fun writeSampleData(trackIndex: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo) = native.writeSampleData(trackIndex, buffer, info)

  fun setOrientationHint(degrees: Int) = native.setOrientationHint(degrees)

  /** Ends the file (when it was started) and frees the muxer. */
  fun stop() {
    if (muxerStarted) native.stop()
    native.release()
    descriptor?.close()
  }
}
