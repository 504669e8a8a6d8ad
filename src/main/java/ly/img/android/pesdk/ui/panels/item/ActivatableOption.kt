package ly.img.android.pesdk.ui.panels.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** An option button with a name and an icon that can be activated. */
open class ActivatableOption(id: Int, @StringRes val nameRes: Int, @DrawableRes val iconRes: Int) : OptionItem(id)
