package ly.img.android.pesdk.backend.model.constant

/** When the editor writes a result file. */
enum class OutputMode {
  /** Always export, also without changes. */
  EXPORT_ALWAYS,
  /** Export only when the edit changed the source. */
  EXPORT_IF_NECESSARY
}
