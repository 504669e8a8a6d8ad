package ly.img.android.pesdk.utils

import android.graphics.Rect

object VectorUtils {
  /**
   * Cuts the horizontal band from top to bottom out of the rect, keeping the larger of the parts
   * above and below it; a band that misses the rect leaves it as it is.
   */
  @JvmStatic
  fun cutVerticalIntersection(rect: Rect, top: Float, bottom: Float) {
    if (bottom <= rect.top || top >= rect.bottom) return
    val above = top - rect.top
    val below = rect.bottom - bottom
    if (above >= below) rect.bottom = Math.max(rect.top, top.toInt()) else rect.top = Math.min(rect.bottom, bottom.toInt())
  }
}
