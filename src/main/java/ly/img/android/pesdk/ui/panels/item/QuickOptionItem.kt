package ly.img.android.pesdk.ui.panels.item

import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A quick-option button with a name and an icon. */
open class QuickOptionItem(id: Int, @StringRes val nameRes: Int, val icon: ImageSource) : OptionItem(id)
