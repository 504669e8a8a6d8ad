package ly.img.android.pesdk.kotlin_extension

/** This value, but at least [min]. */
infix fun <T : Comparable<T>> T.butMin(min: T): T = if (this < min) min else this

/** This value as a Float, but at least [min]. */
infix fun Int.butMin(min: Float): Float = toFloat().butMin(min)

/** This value, but at most [max]. */
infix fun <T : Comparable<T>> T.butMax(max: T): T = if (this > max) max else this

/** [value], but at least [min]. */
@JvmName("butMinOf")
fun <T : Comparable<T>> butMin(value: T, min: T): T = value.butMin(min)

/** [value], but at most [max]. */
@JvmName("butMaxOf")
fun <T : Comparable<T>> butMax(value: T, max: T): T = value.butMax(max)

/** The smallest power of two that is at least this value (1 for values below 1): 5 gives 8, 8 gives 8. */
fun Int.upscaleToLog2(): Int = if (this <= 1) 1 else Integer.highestOneBit(this - 1) shl 1
