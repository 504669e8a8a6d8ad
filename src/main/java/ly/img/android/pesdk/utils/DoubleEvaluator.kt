/*
 * Lets an animator tween mixed Number types as doubles: going from 1 to 3.5 at fraction 0.5 gives
 * 2.25.
 */
package ly.img.android.pesdk.utils

import android.animation.TypeEvaluator

/** Interpolates any two numbers as doubles. */
class DoubleEvaluator : TypeEvaluator<Number> {
  override fun evaluate(fraction: Float, startValue: Number, endValue: Number): Double {
    val start = startValue.toDouble()
    return start + fraction * (endValue.toDouble() - start)
  }
}
