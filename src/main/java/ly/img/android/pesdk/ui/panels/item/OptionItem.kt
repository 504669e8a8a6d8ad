package ly.img.android.pesdk.ui.panels.item

/** A button of a tool's option bar; the tool tells its buttons apart by the numeric id. */
abstract class OptionItem(val id: Int)
