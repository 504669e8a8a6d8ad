/*
 * Answers every request with nothing, so an unsupported source draws as empty.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState

/** The decoder of an image source without data: no size, no pixels, a transparent drawable. */
class NullDecoder(resources: Resources, resId: Int) : Decoder(resources, resId) {
  /**
   * A zero size makes calculateExactSample return 1 for this decoder.
   */
  override fun decodeSize(): ImageSize = ImageSize.ZERO
  override fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState?): Bitmap? = null
  override fun getBitmap(bounds: RectF, region: RectF): Bitmap? = null
  override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap? = null
  /**
   * Transparent, so drawing it leaves the canvas unchanged.
   */
  override fun getDrawable(): Drawable = ColorDrawable(Color.TRANSPARENT)
}
