/*
 * Uses compareTo, so scale is ignored: 1.0 counts as less than or equal to 1.00.
 */
package ly.img.android.pesdk.utils

import java.math.BigDecimal

/** Readable comparisons of BigDecimal values: Is.value(a).lessOrEqual(b). */
class Is private constructor(private val value: BigDecimal) {

  fun lessOrEqual(other: BigDecimal): Boolean = value <= other

  companion object {
    @JvmStatic
    fun value(value: BigDecimal) = Is(value)
  }
}
