/*
 * Holds generic comparison, TimeUnit and rounding helpers. JvmName gives Java distinct names for
 * top-level functions whose JVM signatures would clash with the extensions.
 */
package ly.img.android.pesdk.utils

import java.util.concurrent.TimeUnit

/** This value kept within [min]..[max]; [min] wins when the range is empty. */
fun <T : Comparable<T>> T.clamp(min: T, max: T): T = when {
  // min is checked before max, so with min 10 and max 5 a value of 7 gives 10.
  this < min -> min
  this > max -> max
  else -> this
}

/** [value] kept within [min]..[max]; [min] wins when the range is empty. */
@JvmName("clampValue")
fun <T : Comparable<T>> clamp(value: T, min: T, max: T): T = value.clamp(min, max)

/** This duration converted from one time unit to another. */
fun Long.convert(from: TimeUnit, to: TimeUnit): Long = to.convert(this, from)

/**
 * TimeUnit.convert truncates and saturates at the Long bounds: 1500 milliseconds converted to
 * seconds gives 1.
 */
@JvmName("convertValue")
fun convert(value: Long, from: TimeUnit, to: TimeUnit): Long = to.convert(value, from)

@JvmName("convertIntValue")
fun convert(value: Int, from: TimeUnit, to: TimeUnit): Long = to.convert(value.toLong(), from)

/** [value] rounded to the nearest multiple of [step]: (1499, 1000) gives 1000, (1500, 1000) gives 2000. */
fun roundToNextStep(value: Long, step: Long): Long = Math.floorDiv(value + step / 2, step) * step

/** The modulo that stays in 0 until other for negative values too: (-1).floorMod(3) == 2. */
fun Int.floorMod(other: Int): Int = Math.floorMod(this, other)
