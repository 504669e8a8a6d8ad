/*
 * The cache field and the Binding's reuseCache flag are both public and set by the user of the
 * cache. release is the only method here that runs finalize.
 */
package ly.img.android.pesdk.utils

/**
 * One cached value that a use keeps while it fits ([Binding.reuseCache]) and replaces otherwise;
 * [finalize] is done to a value that is replaced or released.
 */
class ConditionalCache<T>(val finalize: (T) -> Unit = {}) {
  var cache: T? = null

  /** The binding of the present use to this cache. */
  @Suppress("PropertyName")
  val _bound = Binding(this)

  class Binding<T>(val parent: ConditionalCache<T>) {
    /** Whether the present value may be used again. */
    var reuseCache = false
  }

  fun release() {
    // An empty cache runs nothing, and a null value is not passed to finalize.
    cache?.let(finalize)
    cache = null
  }
}
