/*
 * Its subclasses only decode a region at an integer sample size; this class turns bounds and
 * regions into that call and picks the sample.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import kotlin.math.floor
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState

/** A decoder of pixel images: every bitmap request comes down to [decodeAsBitmap] of a region at a sample size. */
abstract class RasterDecoder : Decoder {
  constructor(resources: Resources, resId: Int) : super(resources, resId)
  constructor(resources: Resources, uri: Uri) : super(resources, uri)

  /** The region [source] of the image (null: all of it), decoded at 1/[sample] of its size. */
  abstract fun decodeAsBitmap(source: MultiRect?, sample: Int): Bitmap?

  override fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState?): Bitmap? =
    decodeAsBitmap(null, sampleOf(calculateExactSample(boundsWidth, boundsHeight, fitIntoBounds)))

  /**
   * The region is moved to the bounds' origin and scaled by the exact sample before decoding.
   */
  override fun getBitmap(bounds: RectF, region: RectF): Bitmap? {
    val exactSample = calculateExactSample(bounds.width(), bounds.height(), true)
    val slice = MultiRect.obtain(region)
    slice.offset(-bounds.left, -bounds.top)
    slice.scaleSize(exactSample)
    return try {
      // The sample is rounded down, so the decoded bitmap is never smaller than the bounds need.
      decodeAsBitmap(slice, sampleOf(exactSample))
    } finally {
      slice.recycle()
    }
  }

  /**
   * The caller's sample size is used as given.
   */
  override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap? = decodeAsBitmap(slice, sampleSize)

  /** The whole-number sample no finer than needed: 2.7 gives 2, anything below 1 gives 1. */
  private fun sampleOf(exactSample: Float): Int = floor(exactSample).toInt().coerceAtLeast(1)
}
