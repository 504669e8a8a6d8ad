package ly.img.android.pesdk.ui.panels.item

/** A gap that takes the free room between quick options. */
open class SpaceFillItem(id: Int) : OptionItem(id)
