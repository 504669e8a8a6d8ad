package ly.img.android.pesdk.ui.panels.item

/** The sticker list's entry that adds a personal sticker; it is never a sticker category itself. */
open class PersonalStickerAddItem : AbstractIdItem("imgly_sticker_personal_add")
