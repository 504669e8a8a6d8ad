package ly.img.android.pesdk.ui.panels.item

import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/** An option button that is switched on and off. */
open class ToggleOption(id: Int, @StringRes val nameRes: Int, val icon: ImageSource) : OptionItem(id) {

  /** Whether the option is switched on (the menu sets it from the state it stands for). */
  var isEnabled: Boolean = false
}
