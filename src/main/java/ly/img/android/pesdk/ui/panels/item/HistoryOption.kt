package ly.img.android.pesdk.ui.panels.item

import androidx.annotation.DrawableRes

/** An undo or redo button; isActiv tells whether there is a step to go to. */
open class HistoryOption(id: Int, @DrawableRes val iconRes: Int, var isActiv: Boolean) : OptionItem(id)
