/*
 * Edits the background colour of the text layer that is selected when the panel attaches.
 * preAttach captures that layer, and the color property reads from and writes to its sticker
 * config. onDetached drops the reference again.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.Keep
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.panels.item.ColorItem

/**
 * Sets the background color of the selected text layer.
 */
@Keep
open class ColorOptionTextBackgroundToolPanel(stateHandler: StateHandler) :
  ColorOptionToolPanel(stateHandler) {

  private val layerListSettings: LayerListSettings = stateHandler[LayerListSettings::class]
  private val textConfig: UiConfigText = stateHandler[UiConfigText::class]
  private var currentTextLayerSettings: TextLayerSettings? = null

  override fun getHistoryLevel(): Int = 2

  /**
   * Color is stored in a layer, so undo snapshots cover the layer list.
   */
  override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf(LayerListSettings::class.java)

  override fun onDetached() {
    super.onDetached()
    // Drops the layer reference so a detached panel cannot write to it.
    currentTextLayerSettings = null
  }

  override fun preAttach(context: Context?, view: View) {
    super.preAttach(context, view)
    // If the selected layer is not a text layer, or nothing is selected, the field stays null and
    // later colour picks change nothing.
    currentTextLayerSettings = layerListSettings.selected as? TextLayerSettings
  }

  /**
   * Reads give transparent while no text layer is held. The base class then marks an entry only if
   * the list holds that colour.
   */
  override var color: Int
    set(color) {
      // The layer gets a changed copy of its config, through its (licensed) setter.
      currentTextLayerSettings?.let { it.stickerConfig = it.stickerConfig.clone().apply { setBackgroundColor(color) } }
      // Runs for every pick, even when no layer is held.
      saveLocalState()
    }
    get() = currentTextLayerSettings?.stickerConfig?.getBackgroundColor() ?: Color.TRANSPARENT

  /**
   * The choices come from UiConfigText's background list, not from the text colour list.
   */
  override fun getColorList(): ArrayList<ColorItem> = textConfig.backgroundColorList

  companion object {
    const val TOOL_ID = "imgly_tool_text_background_color"
  }
}
