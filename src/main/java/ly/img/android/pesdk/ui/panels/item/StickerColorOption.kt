package ly.img.android.pesdk.ui.panels.item

/** The sticker tool's colour button with the colour it shows. */
open class StickerColorOption(id: Int, val color: Int) : OptionItem(id)
