package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

class UiState : ImglyState() {
    var toolState: String? = null

    /**
     * Runs on every TOOL_STACK_CHANGED and records the id of the panel now on top of the menu's
     * tool stack.
     */
    @OnEvent(UiStateMenu.Event.TOOL_STACK_CHANGED, ignoreReverts = true)
    fun setToolState(menuState: UiStateMenu) {
        toolState = menuState.currentPanelData.id
    }

    val title: TitleData?
        get() = toolState?.let { titles[it] }

    @ImglyEvents
    object Event {
        private const val CLASS = "UiState"

        const val TOOL_MODE = "$CLASS.TOOL_MODE"
    }

    companion object {
        /**
         * These registries live in the companion object, so every UiState instance shares them.
         */
        private val panels = ConfigMap(PanelData::class.java)
        private val titles = ConfigMap(TitleData::class.java)

        /**
         * Add a Tool to the list of all available tools.
         *
         * @see ConfigMap
         */
        @JvmStatic
        fun addPanel(panel: PanelData): ConfigMap<PanelData> {
            return panels.add(panel)
        }

        /**
         * Add a PanelTitle to the list of all available tools.
         *
         * @see ConfigMap
         */
        @JvmStatic
        fun addTitle(title: TitleData): ConfigMap<TitleData> {
            return titles.add(title)
        }

        /**
         * Looks up the specific tool by id in the list of available tools.
         *
         * @return PanelData or null
         */
        @JvmStatic
        fun getPanelData(id: String): PanelData? {
            return panels[id]
        }

        /**
         * Replace the a tool in the list of tool elements.
         *
         */
        @JvmStatic
        fun replacePanel(panel: PanelData): ConfigMap<PanelData> {
            return panels.addOrReplace(panel)
        }

        /**
         * Replace a tool title in the list of tool titles
         */
        @JvmStatic
        fun replaceTitle(title: TitleData): ConfigMap<TitleData> {
            return titles.addOrReplace(title)
        }
    }
}
