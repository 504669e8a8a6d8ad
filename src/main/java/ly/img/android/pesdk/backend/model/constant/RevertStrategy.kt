package ly.img.android.pesdk.backend.model.constant

/** How a settings value is saved for the history and brought back. */
enum class RevertStrategy {
  /** Not part of the history. */
  NONE,
  /** The value itself is kept (immutable values). */
  PRIMITIVE,
  /** A clone of the value is kept. */
  CLONE_REVERT,
  /** The value is a Revertible that makes and restores its own saved state. */
  REVERTIBLE_INTERFACE,
  /** The value is a list of settings: each item with its own value dump is kept. */
  SETTINGS_LIST_REVERT
}
