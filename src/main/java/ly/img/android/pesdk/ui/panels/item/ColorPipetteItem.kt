package ly.img.android.pesdk.ui.panels.item

import android.graphics.Color
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.model.config.ColorAsset

/** The colour list's entry that picks a colour from the image; it starts white. */
open class ColorPipetteItem(@StringRes nameRes: Int) : ColorItem(nameRes, ColorAsset(Color.WHITE))
