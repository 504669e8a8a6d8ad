/*
 * The clamp overloads call the generic clamp extension in NumberUtils, so min wins when min is
 * above max. wrapTo360 turns -90 into 270, and mapRange maps 5 from 0..10 onto 100..200 as 150.
 */
package ly.img.android.pesdk.utils

/** Number helpers. */
object MathUtils {
  @JvmStatic
  fun clamp(value: Double, min: Double, max: Double): Double = value.clamp(min, max)

  @JvmStatic
  fun clamp(value: Float, min: Float, max: Float): Float = value.clamp(min, max)

  @JvmStatic
  fun clamp(value: Long, min: Long, max: Long): Long = value.clamp(min, max)

  @JvmStatic
  fun clamp(value: Int, min: Int, max: Int): Int = value.clamp(min, max)

  /** The angle in degrees brought into [0, 360). */
  @JvmStatic
  fun wrapTo360(angle: Float): Float = ((angle % 360f) + 360f) % 360f

  /** [value] mapped linearly from the range [inMin, inMax] onto [outMin, outMax]. */
  @JvmStatic
  fun mapRange(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float =
    outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin)
}
