/*
 * Shows a color picker for the selected text design layer. preAttach saves that layer when the
 * selection is a TextDesignLayerSettings, and the color property reads and writes that layer's
 * color while also recording it in UiStateTextDesign. The selectable colors come from
 * UiConfigTextDesign's text color list, and history covers LayerListSettings.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.Keep
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign
import ly.img.android.pesdk.ui.panels.item.ColorItem

@Keep
open class TextDesignColorToolPanel(stateHandler: StateHandler) :
  ColorOptionToolPanel(stateHandler) {

  private val layerListSettings: LayerListSettings = stateHandler[LayerListSettings::class]
  private val textDesignConfig: UiConfigTextDesign = stateHandler[UiConfigTextDesign::class]
  private val textDesignUiState: UiStateTextDesign = stateHandler[UiStateTextDesign::class]
  /**
   * Null when the selected layer is not a text design layer, and again after detach. In that case
   * the getter returns transparent and the setter updates only the UI state.
   */
  private var currentTextDesignLayerSettings: TextDesignLayerSettings? = null
  override fun getHistoryLevel(): Int = -2

  override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf(LayerListSettings::class.java)

  override fun onDetached() {
    super.onDetached()
    currentTextDesignLayerSettings = null
  }

  override fun preAttach(context: Context?, view: View) {
    super.preAttach(context, view)
    val layerSettings = layerListSettings.selected
    currentTextDesignLayerSettings = if (layerSettings is TextDesignLayerSettings) {
      layerSettings
    } else {
      null
    }
  }

  override var color: Int
    set(color) {
      // The UI state is updated even when no text design layer is held, so the chosen color is
      // kept either way.
      textDesignUiState.setTextColor(color)
      currentTextDesignLayerSettings?.color = color
      saveLocalState()
    }
    get() = currentTextDesignLayerSettings?.color ?: Color.TRANSPARENT

  override fun getColorList(): ArrayList<ColorItem> {
    return textDesignConfig.textColorList
  }

  companion object {
    const val TOOL_ID = "imgly_tool_text_design_color"
  }
}
