/*
 * Has no data source of its own: a lambda reads the picture once, on first use, and every request
 * is then served from that one bitmap by scaling or cropping. A failed or empty read gives the
 * missing-or-broken icon instead, so there is always a picture to serve.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.pesdk.utils.BitmapFactoryUtils

/**
 * Decoder of a picture taken out of a media file: a video frame (the variant is its time in milliseconds)
 * or the cover art of an audio file. The picture is read once through Android's MediaMetadataRetriever.
 */
class MediaFrameDecoder private constructor(
  private val context: Context,
  private val readPicture: () -> Bitmap?
) : Decoder() {

  /**
   * Lazy, so the retriever runs only on the first request; an exception or a null result both fall
   * back to the icon, so picture is never null.
   */
  private val picture: Bitmap by lazy { runCatching(readPicture).getOrNull() ?: BitmapFactoryUtils.missingOrBrokenIcon() }

  override fun decodeSize(): ImageSize = ImageSize(picture.width, picture.height)

  override fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState?): Bitmap? {
    val sample = calculateExactSample(boundsWidth, boundsHeight, fitIntoBounds)
    // A 1920x1080 frame fitted into 480x480 has sample 4 and becomes 480x270.
    return Bitmap.createScaledBitmap(
      picture, (picture.width / sample).roundToInt().coerceAtLeast(1), (picture.height / sample).roundToInt().coerceAtLeast(1), true
    )
  }

  override fun getBitmap(bounds: RectF, region: RectF): Bitmap? {
    val sample = calculateExactSample(bounds.width(), bounds.height(), true)
    val slice = MultiRect.obtain(region)
    slice.offset(-bounds.left, -bounds.top)
    slice.scaleSize(sample)
    // This path rounds the sample to the nearest whole number, so 2.6 gives 3, with at least 1.
    return try { getBitmap(slice, sample.roundToInt().coerceAtLeast(1)) } finally { slice.recycle() }
  }

  override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap? =
    fallbackCrop(picture.copy(Bitmap.Config.ARGB_8888, false), slice, 1)?.let {
      Bitmap.createScaledBitmap(it, (it.width / sampleSize).coerceAtLeast(1), (it.height / sampleSize).coerceAtLeast(1), true)
    }

  /**
   * Every drawable wraps the same cached bitmap.
   */
  override fun getDrawable(): Drawable = BitmapDrawable(context.resources, picture)

  companion object {
    /** The frame of [videoSource] at [timeInMs] milliseconds. */
    @JvmStatic
    fun ofVideo(context: Context, videoSource: VideoSource, timeInMs: Int) = MediaFrameDecoder(context) {
      videoSource.createMetadataRetriever().let {
        // Milliseconds become microseconds; OPTION_CLOSEST_SYNC takes the nearest sync frame,
        // which may lie away from the time asked for. The retriever is released even when reading
        // throws.
        try { it.getFrameAtTime(timeInMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) } finally { it.release() }
      }
    }

    /** The cover picture embedded in [audioSource]. */
    @JvmStatic
    fun ofAudioCover(context: Context, audioSource: AudioSource) = MediaFrameDecoder(context) {
      audioSource.createMetadataRetriever().let {
        // embeddedPicture is null for audio without a cover, which leads to the icon.
        try { it.embeddedPicture?.let { data -> BitmapFactory.decodeByteArray(data, 0, data.size) } } finally { it.release() }
      }
    }
  }
}
