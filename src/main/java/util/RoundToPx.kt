package util

import kotlin.math.roundToInt

/** A size in pixels (already scaled by the density) rounded to whole pixels. */
fun Float.roundToPx(): Int = roundToInt()
