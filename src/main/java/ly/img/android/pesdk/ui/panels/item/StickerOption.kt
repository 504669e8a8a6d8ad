package ly.img.android.pesdk.ui.panels.item

/** An option button of the sticker tool, known by its id. */
open class StickerOption(id: Int) : OptionItem(id)
