/*
 * Three states, so a sticker that was never checked is kept apart from one that was checked and
 * failed.
 */
package ly.img.android.pesdk.backend.bgremoval

/** Whether the background of a sticker's picture can be removed; UNKNOWN until it was checked. */
enum class StickerBackgroundRemovalSupport {
  UNKNOWN,
  YES,
  NO,
}
