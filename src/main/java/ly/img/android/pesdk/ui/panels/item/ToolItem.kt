package ly.img.android.pesdk.ui.panels.item

import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/** A main-menu entry: the tool's id, its name and its icon. */
open class ToolItem(override val id: String, @StringRes val nameResId: Int, val overviewIcon: ImageSource) : AbstractIdItem(id)
