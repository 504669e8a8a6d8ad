package ly.img.android.pesdk.ui.model.state

import android.util.Log
import androidx.annotation.MainThread
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class UiStateMenu : ImglyState() {
    private val progressState: ProgressState by lazy { getStateModel(ProgressState::class.java) }

    var singleToolId: String? = null

    lateinit var toolStack: ToolStack
        private set
    private var isInOpenMainMenuLoop = false

    /**
     * This is the bottom entry of the stack: singleToolId when set, otherwise the main menu.
     */
    val groundToolId: String
        get() = singleToolId ?: MAIN_TOOL_ID

    @MainThread
    fun openMainTool(toolId: String) {
        // An id with no registered panel falls back to the main menu.
        UiState.getPanelData(toolId)?.let {
            openMainTool(it)
        } ?: openMainMenu()
    }

    fun openSubTool(toolId: String) {
        UiState.getPanelData(toolId)?.let {
            openSubTool(it)
        } ?: openMainMenu()
    }

    /**
     * Opens a main tool. You want this method to prevent from holding a deep tree of panels.
     *
     * @param newTool ToolData of the tool you want to add. There only be one non [root][isRootTool] [tool][AbstractToolPanel]
     * If you open a main tool are in a sub panel then this will detach all panels above
     * the main tool.
     * @see openMainTool
     */
    @MainThread
    fun openMainTool(newTool: PanelData) {
        val currentStackData = currentStackData
        // Is it a change compared with the last main tool?
        if (currentStackData.panelData != newTool) {
            var isRoot = true
            // Detach all other tools
            for (i in toolStack.size - 1 downTo 1) {
                toolStack.removeAt(i).toolPanel.detach(false)
                isRoot = false
            }
            // Add main tool
            toolStack.add(newTool)
            // Change view it to match
            dispatchEvent(UiStateMenu.Event.TOOL_STACK_CHANGED)
            // isRoot stays true only when nothing was removed, meaning only the ground tool was on
            // the stack.
            dispatchEvent(if (isRoot) UiStateMenu.Event.ENTER_TOOL else UiStateMenu.Event.LEAVE_TOOL)
        } else {
            //A already open menu was clicked, this will refresh it
            currentStackData.toolPanel.refresh()
        }
    }

    /**
     * Opens a sub tool. You want this method to present sub menus a.k.a Panels.
     *
     *
     * If you open a sub panel while another sub panel is open, the new one is opened over the current one.
     *
     * @param newTool ToolData of the tool you want to add. You can have multiple sub tools.
     * @see getToolStack
     */
    @MainThread
    fun openSubTool(newTool: PanelData) {
        // Reopening the tool already on top refreshes it and does not push a duplicate.
        if (newTool != currentStackData.panelData) {
            //add ad sub tool on top of stack
            toolStack.add(newTool)
            // Change view it to match
            dispatchEvent(UiStateMenu.Event.TOOL_STACK_CHANGED)
            dispatchEvent(UiStateMenu.Event.ENTER_TOOL)
        } else {
            //A already open menu was clicked, this will refresh it
            dispatchEvent(UiStateMenu.Event.REFRESH_PANEL)
        }
    }

    fun getParentStackData(toolPanel: AbstractToolPanel): StackData? {
        // indexOfFirst gives -1 for an unknown panel, so index is -2. The ground panel gives -1.
        // In both cases getOrNull returns null.
        val index = toolStack.indexOfFirst { it.toolPanel == toolPanel } - 1

        return toolStack.getOrNull(index)
    }


    /**
     * These getters need a non-empty stack. onBind pushes the ground tool, and no removal path
     * here drops index 0.
     */
    @get:MainThread
    val currentPanelData: PanelData
        get() = toolStack[toolStack.size - 1].panelData

    @get:MainThread
    val currentStackData: StackData
        get() = toolStack[toolStack.size - 1]

    /**
     * Get the current active tool by reference.
     */
    @get:MainThread
    val currentTool: AbstractToolPanel
        get() = toolStack[toolStack.size - 1].toolPanel

    /**
     * Leaves the current tool, if it can be detached.
     *
     * @param revert applies or revert the changes the tool made.
     */
    @MainThread
    fun goBackwards(revert: Boolean) {
        // The ground tool at index 0 is never left this way.
        if (toolStack.size > 1) {
            val stackData = currentStackData
            if (stackData.toolPanel.canDetach()) {
                // The *_AND_LEAVE event is sent while the panel is still on top. The LEAVE_*
                // events follow only after it is removed.
                dispatchEvent(if (revert) UiStateMenu.Event.CANCEL_AND_LEAVE else UiStateMenu.Event.ACCEPT_AND_LEAVE)
                toolStack.remove(stackData)
                stackData.toolPanel.detach(revert)
                // Changes are reverted after detach(revert) and before onDetach.
                if (revert) stackData.toolPanel.revertChanges()
                stackData.toolPanel.onDetach()
                dispatchEvent(UiStateMenu.Event.TOOL_STACK_CHANGED)
                dispatchEvent(if (revert) UiStateMenu.Event.LEAVE_AND_REVERT_TOOL else UiStateMenu.Event.LEAVE_TOOL)
                if (toolStack.size == 1) dispatchEvent(UiStateMenu.Event.ENTER_GROUND)
            } else {
                // The stack stays unchanged. The panel is only told that leaving was refused.
                stackData.toolPanel.onDetachPrevented(revert)
            }
        }
    }

    /**
     * returns a value that tells you if another tool is open or not.
     */
    @MainThread
    fun isRootTool(): Boolean {
        return toolStack.size <= 1
    }

    fun notifyAcceptClicked() {
        dispatchEvent(UiStateMenu.Event.ACCEPT_CLICKED)
    }

    fun notifyCancelClicked() {
        dispatchEvent(UiStateMenu.Event.CANCEL_CLICKED)
    }

    fun notifyCloseClicked() {
        // Close and save clicks are dropped while an export is running.
        if (!progressState.isExportRunning) dispatchEvent(UiStateMenu.Event.CLOSE_CLICKED)
    }

    fun notifySaveClicked() {
        if (!progressState.isExportRunning) dispatchEvent(UiStateMenu.Event.SAVE_CLICKED)
    }

    override fun onBind(stateHandler: StateHandler) {
        super.onBind(stateHandler)
        // The result is discarded. The model is only fetched, and this happens before the stack is
        // built.
        getStateModel("ly.img.android.pesdk.ui.model.state.UiConfigMainMenu")
        toolStack = ToolStack(stateHandler)
        // The !! throws unless a panel is registered under groundToolId before binding. If
        // createPanel returns null, the stack stays empty.
        toolStack.add(UiState.getPanelData(groundToolId)!!)
        dispatchEvent(UiStateMenu.Event.TOOL_STACK_CHANGED)
        dispatchEvent(UiStateMenu.Event.ENTER_TOOL)
    }

    @MainThread
    @OnEvent(value = ["LayerListSettings.SELECTED_LAYER"], ignoreReverts = true)
    fun onLayerListSettingsChanged(listSettings: LayerListSettings) {
        // A selected layer with no layerToolId leaves the menu as it is. No selection returns to
        // the main menu.
        listSettings.selected?.let {
            val layerToolId = it.layerToolId
            if (layerToolId != null) openMainTool(layerToolId)
        } ?: openMainMenu()
    }

    @MainThread
    @OnEvent(value = ["LoadSettings.SOURCE"], ignoreReverts = true)
    fun openMainMenu() {
        // The flag makes a nested call return at once. A nested call can come from a panel's
        // detach or from an event handler that runs while this one is still unwinding.
        if (toolStack.size > 1 && !isInOpenMainMenuLoop) {
            isInOpenMainMenuLoop = true
            // The size > 1 check means the loop always runs, so isRoot ends up false and
            // LEAVE_TOOL is the event sent.
            var isRoot = true
            // Detach all other tools
            for (i in toolStack.size - 1 downTo 1) {
                toolStack.removeLast().toolPanel.detach(false)
                isRoot = false
            }

            // Change view it to match
            dispatchEvent(UiStateMenu.Event.TOOL_STACK_CHANGED)
            dispatchEvent(if (isRoot) UiStateMenu.Event.ENTER_TOOL else UiStateMenu.Event.LEAVE_TOOL)
            dispatchEvent(UiStateMenu.Event.ENTER_GROUND)
            isInOpenMainMenuLoop = false
        }
    }

    @ImglyEvents
    object Event {
        private const val CLASS = "UiStateMenu"
        /**
         * Will be thrown when the tool stack is back at the ground tool.
         */
        const val ENTER_GROUND = "$CLASS.ENTER_GROUND"
        /**
         * Will be thrown when a new tool panel was entered.
         */
        const val ENTER_TOOL = "$CLASS.ENTER_TOOL"
        /**
         * Will be thrown when user reverted and left a tool.
         */
        const val LEAVE_AND_REVERT_TOOL = "$CLASS.LEAVE_AND_REVERT_TOOL"
        /**
         * Will be thrown when user left a tool.
         */
        const val LEAVE_TOOL = "$CLASS.LEAVE_TOOL"
        /**
         * Dispatched whenever the tool stack was changed.
         */
        const val TOOL_STACK_CHANGED = "$CLASS.TOOL_STACK_CHANGED"
        /**
         * Dispatched whenever the current panel needs to be refreshed
         */
        const val REFRESH_PANEL = "$CLASS.REFRESH_PANEL"
        /**
         * Dispatched whenever cancel was clicked
         */
        const val CANCEL_CLICKED = "$CLASS.CANCEL_CLICKED"
        /**
         * Dispatched whenever accept was clicked
         */
        const val ACCEPT_CLICKED = "$CLASS.ACCEPT_CLICKED"
        /**
         * Dispatched whenever close was clicked
         */
        const val CLOSE_CLICKED = "$CLASS.CLOSE_CLICKED"
        /**
         * Dispatched whenever save was clicked
         */
        const val SAVE_CLICKED = "$CLASS.SAVE_CLICKED"
        const val ACCEPT_AND_LEAVE = "$CLASS.ACCEPT_AND_LEAVE"
        const val CANCEL_AND_LEAVE = "$CLASS.CANCEL_AND_LEAVE"
    }

    class ToolStack(private val stateHandler: StateHandler) : ArrayList<StackData>() {

        fun add(panelData: PanelData): Boolean {
            val panel = panelData.createPanel(stateHandler)
            // A null panel from createPanel is logged, and nothing is pushed.
            val r = if (panel != null) add(StackData(panelData, panel)) else {
                Log.e("IMGLY", "Panel class not found, you may not have included the package")
                false
            }
            return r
        }
    }

    /**
     * Entry of the tool stack: the panel data together with its tool panel.
     */
    class StackData(@JvmField val panelData: PanelData, @JvmField val toolPanel: AbstractToolPanel)

    companion object {
        const val MAIN_TOOL_ID = "imgly_tool_mainmenu"
    }
}
