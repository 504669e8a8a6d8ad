package ly.img.android.pesdk.backend.model.constant

/** How an overlay is blended onto the image below it. */
enum class BlendMode {
  /** Plain alpha blending. */
  NORMAL
}
