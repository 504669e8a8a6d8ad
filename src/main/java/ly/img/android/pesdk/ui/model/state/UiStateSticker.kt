/*
 * Two plain mutable fields with defaults of 0 and null; nothing here checks the index against any
 * category count.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/** The sticker tool's UI state: the category last shown, and the sticker waiting for its metadata dialog. */
class UiStateSticker : ImglyState() {
  var selectedCategory: Int = 0
  var selectedMetadataImageStickerAsset: ImageStickerAsset? = null
}
