/*
 * Maps a detected format to the decoder able to read it, with one getDecoder form for each kind of
 * source.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import ly.img.android.pesdk.backend.decoder.system.NativeSupportedDecoder
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoder
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable

/** The kind of data behind an image source, and the decoder that reads it. */
enum class ImageFileFormat {
  JPEG, PNG, GIF, WEBP, HEIC, BMP, XML_DRAWABLE, CANVAS, VIDEO, AUDIO_COVER, UNSUPPORTED;

  /**
   * A URI gives native decoding or nothing; XML drawables need a resource id to inflate, so here
   * they get a NullDecoder too.
   */
  fun getDecoder(resources: Resources, uri: Uri): Decoder = when (this) {
    UNSUPPORTED, CANVAS, VIDEO, AUDIO_COVER, XML_DRAWABLE -> NullDecoder(resources, 0)
    else -> NativeSupportedDecoder(resources, uri)
  }

  fun getDecoder(resources: Resources, resId: Int): Decoder = when (this) {
    // With a resource id, XML drawables are inflated and drawn by DrawableDecoder.
    XML_DRAWABLE -> DrawableDecoder(resources, resId)
    UNSUPPORTED, CANVAS, VIDEO, AUDIO_COVER -> NullDecoder(resources, resId)
    else -> NativeSupportedDecoder(resources, resId)
  }

  fun getDecoder(context: Context, canvasClass: Class<out CanvasDecoderDrawable>, variant: Int?, metadata: Map<String, String>?): Decoder =
    CanvasDecoder(context, canvasClass, metadata)

  /**
   * The variant is the frame time in milliseconds; none means the frame at 0 ms.
   */
  fun getDecoder(context: Context, videoSource: VideoSource, variant: Int?): Decoder =
    MediaFrameDecoder.ofVideo(context, videoSource, variant ?: 0)

  fun getDecoder(context: Context, audioSource: AudioSource, variant: Int?): Decoder =
    MediaFrameDecoder.ofAudioCover(context, audioSource)

  companion object {
    /** No animated GIF decoder is in the build: GIFs decode as still images. */
    @JvmField
    var hasGifDecoder = false
  }
}
