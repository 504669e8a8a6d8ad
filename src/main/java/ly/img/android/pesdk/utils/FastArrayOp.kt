package ly.img.android.pesdk.utils

/** Array operations the audio paths run per buffer. */
object FastArrayOp {
  /** Sets every sample to silence. */
  @JvmStatic
  fun clear(array: ShortArray) = array.fill(0)
}
