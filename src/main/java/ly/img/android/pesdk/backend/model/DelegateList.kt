/*
 * Shows live state as a List: Kotlin's AbstractList builds iteration, contains and indexOf on the
 * two lambdas.
 */
package ly.img.android.pesdk.backend.model

/** A read-only list whose size and items are asked of its owner each time. */
class DelegateList<T>(private val sizeOf: () -> Int, private val itemAt: (Int) -> T) : AbstractList<T>() {
  override val size: Int get() = sizeOf()

  override fun get(index: Int): T = itemAt(index)
}
