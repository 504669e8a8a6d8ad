package ly.img.android.pesdk.ui.panels.item

import ly.img.android.pesdk.backend.decoder.ImageSource

/** A sticker of a category, shown by its thumbnail. */
open class ImageStickerItem(id: String?, val thumbnailSource: ImageSource?) : AbstractIdItem(id)
