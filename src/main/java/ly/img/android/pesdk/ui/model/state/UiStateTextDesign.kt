/*
 * Both values have private setters and change only through setLayoutId and setTextColor; until
 * either is called they hold the blocks layout id and white.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks

/** The text-design tool's UI state: the layout and the text colour used last, which a new text design starts with. */
class UiStateTextDesign : ImglyState() {
  var latestUsedLayoutId: String = TextDesignBlocks.ID
    private set
  var latestUsedTextColor: Int = Color.WHITE
    private set

  fun setLayoutId(id: String) {
    latestUsedLayoutId = id
  }

  fun setTextColor(color: Int) {
    latestUsedTextColor = color
  }
}
