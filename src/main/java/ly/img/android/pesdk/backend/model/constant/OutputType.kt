package ly.img.android.pesdk.backend.model.constant

/** Where the editor writes its result. */
enum class OutputType {
  /** A temporary file. */
  TEMP,
  /** A new entry in the gallery. */
  GALLERY_URI,
  /** The URI the app set. */
  USER_URI
}
