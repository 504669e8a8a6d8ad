/*
 * Inflates the drawable resource and draws it into a new ARGB bitmap, with the canvas doing the
 * scaling and the offset to a slice. The size falls back to 64x64 when the drawable has none.
 * Because it is a vector, a sample below 1 draws a larger bitmap that stays sharp.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState

/** Decoder of XML drawable resources (vectors, shapes, state lists): draws the drawable into bitmaps. */
class DrawableDecoder(resources: Resources, resId: Int) : Decoder(resources, resId) {

  /**
   * Each call inflates a fresh drawable, so the state and bounds set in draw stay on that copy.
   */
  override fun getDrawable(): Drawable = getResources().getDrawable(resourceId, null)

  override fun decodeSize(): ImageSize = getDrawable().let {
    // Shapes without a size have no intrinsic size; they get a small square.
    ImageSize(it.intrinsicWidth.takeIf { w -> w > 0 } ?: 64, it.intrinsicHeight.takeIf { h -> h > 0 } ?: 64)
  }

  override fun isVector(): Boolean = true

  /**
   * Inflates the drawable just to ask it.
   */
  override fun isStateful(): Boolean = getDrawable().isStateful

  override fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState?): Bitmap? {
    val sample = calculateExactSample(boundsWidth, boundsHeight, fitIntoBounds)
    return draw(null, sample, state)
  }

  /**
   * The region is given in the bounds' coordinates; it is moved to the bounds' origin and scaled
   * by the same sample that draw later divides by, which puts it at the bounds' scale.
   */
  override fun getBitmap(bounds: RectF, region: RectF): Bitmap? {
    val sample = calculateExactSample(bounds.width(), bounds.height(), true)
    val slice = MultiRect.obtain(region)
    slice.offset(-bounds.left, -bounds.top)
    slice.scaleSize(sample)
    return try { draw(slice, sample, null) } finally { slice.recycle() }
  }

  override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap? = draw(slice, sampleSize.toFloat(), null)

  private fun draw(slice: MultiRect?, sample: Float, state: DrawableState?): Bitmap {
    val size = size
    // Output is the slice, or the whole image, divided by the sample, at least 1 pixel: a 64x64
    // drawable at sample 4 gives 16x16, at sample 0.5 it gives 128x128.
    val width = ((slice?.width() ?: size.width.toFloat()) / sample).roundToInt().coerceAtLeast(1)
    val height = ((slice?.height() ?: size.height.toFloat()) / sample).roundToInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Scaling comes first, so the following translate is in image pixels and moves the slice's
    // top-left corner to the bitmap's origin.
    canvas.scale(1 / sample, 1 / sample)
    if (slice != null) canvas.translate(-slice.left, -slice.top)
    getDrawable().apply {
      if (state != null) setState(state.stateList)
      // The drawable always spans its full image size; which part lands in the bitmap is chosen
      // only by the canvas transform.
      setBounds(0, 0, size.width, size.height)
      draw(canvas)
    }
    return bitmap
  }
}
