/*
 * Gives plane distance and angle helpers and converts between a plain axis and a snap axis.
 * mapToSnapSystem and mapFromSnapSystem are inverses outside the dead zones, and both drop
 * duplicate points first.
 */
package ly.img.android.pesdk.utils

import android.graphics.Rect
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Plane vector helpers and the snap system: in the snap system each snap point owns a dead zone of
 * twice the snap distance, so a value dragged across a point rests on it for that stretch.
 */
object VectorUtils {

  @JvmStatic
  fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = hypot(x2 - x1, y2 - y1)

  /** The angle of the line from (x1, y1) to (x2, y2) in degrees. */
  @JvmStatic
  fun getAngle(x1: Float, y1: Float, x2: Float, y2: Float): Float =
    Math.toDegrees(atan2((y2 - y1).toDouble(), (x2 - x1).toDouble())).toFloat()

  /** The angle in degrees that a snap range in pixels spans at the given distance from the centre. */
  @JvmStatic
  fun calcAngleSnapDistance(pointDistance: Float, snapRangeInPixel: Float): Float =
    if (pointDistance <= 0f) 360f else Math.toDegrees(atan((snapRangeInPixel / pointDistance).toDouble())).toFloat()

  /**
   * Maps a value of the snap system back to the plain one. Within [snapDistance] of a point's place
   * the result is the point. With [keepDistances] the dead zones are inserted into the axis, else
   * values outside them pass unchanged.
   */
  @JvmStatic
  @JvmOverloads
  fun mapFromSnapSystem(
    value: Float,
    sortedPoints: FloatArray,
    snapDistance: Float,
    keepDistances: Boolean,
    isSnapped: BooleanArray? = null
  ): Float {
    val points = sortedPoints.distinct()
    val n = points.size
    isSnapped?.set(0, false)
    points.forEachIndexed { k, point ->
      val center = if (keepDistances) point + snapDistance * (2 * k - (n - 1)) else point
      if (abs(value - center) <= snapDistance) {
        isSnapped?.set(0, true)
        return point
      }
      // Below this point's zone, only the shift of the points already passed is taken off.
      if (keepDistances && value < center) return value - snapDistance * (2 * k - n)
    }
    // Without keepDistances, the first point within range wins and every other value passes
    // unchanged.
    return if (keepDistances) value - snapDistance * n else value
  }

  /** Maps a plain value into the snap system, the inverse of [mapFromSnapSystem]. */
  @JvmStatic
  fun mapToSnapSystem(value: Float, sortedPoints: FloatArray, snapDistance: Float, keepDistances: Boolean): Float {
    if (!keepDistances) return value
    val points = sortedPoints.distinct()
    return value + snapDistance * (points.count { it < value } - points.count { it > value })
  }

  /**
   * Cuts the horizontal band from top to bottom out of the rect, keeping the larger of the parts
   * above and below it; a band that misses the rect leaves it as it is.
   */
  @JvmStatic
  fun cutVerticalIntersection(rect: Rect, top: Float, bottom: Float) {
    // Example: rect 0 to 100 and band 30 to 50 leave 50 below against 30 above, so top becomes 50;
    // a tie keeps the part above.
    if (bottom <= rect.top || top >= rect.bottom) return
    val above = top - rect.top
    val below = rect.bottom - bottom
    if (above >= below) rect.bottom = Math.max(rect.top, top.toInt()) else rect.top = Math.min(rect.bottom, bottom.toInt())
  }
}
