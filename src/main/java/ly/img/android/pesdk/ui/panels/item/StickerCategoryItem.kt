package ly.img.android.pesdk.ui.panels.item

import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A named sticker category with its thumbnail and its stickers. */
open class StickerCategoryItem(
  id: String?,
  @StringRes val nameRes: Int,
  val thumbnailSource: ImageSource?,
  val stickerList: List<ImageStickerItem>
) : AbstractIdItem(id)
