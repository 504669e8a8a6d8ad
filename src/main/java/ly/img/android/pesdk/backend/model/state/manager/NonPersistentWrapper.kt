/*
 * Tags dump slots: Empty skips a value, and Value wraps a non-persistent dump.
 */
package ly.img.android.pesdk.backend.model.state.manager

sealed interface NonPersistentWrapper {
  object Empty : NonPersistentWrapper
  data class Value(val value: Any?) : NonPersistentWrapper
}
