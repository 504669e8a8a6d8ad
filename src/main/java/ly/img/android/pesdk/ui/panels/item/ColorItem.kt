package ly.img.android.pesdk.ui.panels.item

import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.model.config.ColorAsset

/** A named colour of a colour list. */
open class ColorItem(@StringRes val nameRes: Int, val color: ColorAsset)
