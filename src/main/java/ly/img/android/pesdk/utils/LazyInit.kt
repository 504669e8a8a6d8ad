/*
 * Both accessors lock the instance, so initializer runs at most once, and never if a set comes
 * first.
 */
package ly.img.android.pesdk.utils

/** A value made by [initializer] on first read; a set value replaces it. */
class LazyInit<T>(private val initializer: () -> T) {
  private var initialized = false
  private var stored: T? = null

  val isInitialized: Boolean
    @Synchronized get() = initialized

  var value: T
    @Synchronized get() {
      if (!initialized) {
        // A null result also counts as initialized and is not computed again.
        stored = initializer()
        initialized = true
      }
      @Suppress("UNCHECKED_CAST")
      return stored as T
    }
    @Synchronized set(value) {
      stored = value
      initialized = true
    }
}

fun <T> lazyInit(initializer: () -> T): LazyInit<T> = LazyInit(initializer)
