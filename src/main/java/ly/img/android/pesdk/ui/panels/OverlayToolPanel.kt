/*
 * Lets the user pick an overlay image, pick its blend mode and set its intensity, and writes each
 * choice into OverlaySettings before asking for a preview redraw. onAttached fills two list
 * adapters from UiConfigOverlay and sets their selections, the slider and the visibility of both
 * bars from the current settings. A tap on an overlay goes through onOverlayItemSelected, which
 * changes the settings and then calls updateOverlaySettings to bring the blend list and the slider
 * in line with them. The seek bar and the blend-mode bar each keep their running animation in a
 * field, so a new show or hide cancels the one in progress. A TimeOut hides the blend-mode bar
 * after a pause, and it is re-armed whenever that list is touched or an overlay is chosen.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.overlay.R
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.BlendModeItem
import ly.img.android.pesdk.ui.panels.item.OverlayItem
import ly.img.android.pesdk.ui.utils.SetVisibilityAfterAnimation
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews
import ly.img.android.pesdk.utils.TimeOut

open class OverlayToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), SeekSlider.OnSeekBarChangeListener {

    private var overlayListAdapter: DataSourceListAdapter<AbstractIdItem>? = null
    private var blendModeListAdapter: DataSourceListAdapter<AbstractIdItem>? = null

    private var overlayListView: HorizontalListView? = null
    private var blendModeListView: HorizontalListView? = null

    private var seekBar: SeekSlider? = null
    private var modeBar: View? = null
    /**
     * Looked up once at construction and shared by every callback below, so all of them read and
     * write the same settings objects.
     */
    private val assetConfig: AssetConfig = stateHandler[AssetConfig::class]
    private val overlaySettings: OverlaySettings = stateHandler[OverlaySettings::class]
    private val uiConfigOverlay: UiConfigOverlay = stateHandler[UiConfigOverlay::class]


    /**
     * Kept so the next show or hide can cancel a running animation first; otherwise two animators
     * would drive alpha and translationY against each other.
     */
    private var currentSeekBarAnimation: AnimatorSet? = null
    private var currentBlendModeAnimation: AnimatorSet? = null
    /**
     * When the timer fires, the blend-mode bar slides out after the 300 ms start delay that
     * setBlendModesVisibility applies for delayed = true.
     */
    private val timeOut = TimeOut<Enum<*>>(null).addCallback {
        setBlendModesVisibility(false, true)
    }


    override fun onDetached() {
    }

    /**
     * The panel fades in while rising from one overlay-list height below its place, or one panel
     * height if the list was not found. The duration is 0 when this overlay tool is the only tool,
     * so the panel then appears at once.
     */
    override fun createShowAnimator(panelView: View): AnimatorSet =
            AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(panelView, "translationY", (overlayListView
                                ?: panelView).height.toFloat(), 0f)
                )
                addListener(SetHardwareAnimatedViews(panelView))
                var uiStateMenu: UiStateMenu = stateHandler[UiStateMenu::class]
                this.duration = if (uiStateMenu.singleToolId == TOOL_ID) 0 else 300
            }

    /**
     * Reverse of the show animation, but always 300 ms, even when this is the only tool.
     */
    override fun createExitAnimator(panelView: View): AnimatorSet =
            AnimatorSet().apply {

                playTogether(
                        ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(panelView, "translationY", 0f, (overlayListView
                                ?: panelView).height.toFloat())
                )
                addListener(SetHardwareAnimatedViews(panelView))
                duration = 300
            }


    @SuppressLint("ClickableViewAccessibility")
    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        // Every later method null-checks these views and quietly does nothing if a lookup found no
        // view.
        modeBar = panelView.findViewById(R.id.modeBar)
        seekBar = panelView.findViewById(R.id.seekBar)

        overlayListView = panelView.findViewById(ly.img.android.pesdk.ui.R.id.optionList)
        blendModeListView = panelView.findViewById(R.id.modesList)

        // Overlay
        overlayListAdapter = DataSourceListAdapter<AbstractIdItem>().also {
            it.setData(uiConfigOverlay.overlayList)
            it.setOnItemClickListener { dataSourceInterface ->
                if (dataSourceInterface is OverlayItem) {
                    onOverlayItemSelected(dataSourceInterface)
                }
            }

            // Preselects the overlay item whose id matches the id of the asset already stored in
            // the settings.
            it.selection = uiConfigOverlay.overlayList.findById(overlaySettings.overlayAsset.id)
        }
        // BlendModes
        blendModeListAdapter = DataSourceListAdapter<AbstractIdItem>().also {
            it.setData(uiConfigOverlay.blendModeList)
            it.setOnItemClickListener { dataSourceInterface ->
                if (dataSourceInterface is BlendModeItem) {
                    // Only writes the mode and redraws. The hide timer is not reset here, but the
                    // touch listener below resets it on each touch.
                    overlaySettings.blendMode = dataSourceInterface.mode
                    blendModeListView?.scrollItemToVisibleArea(dataSourceInterface)

                    overlaySettings.callPreviewDirty()
                }
            }
            // Preselects the item whose mode equals the stored blend mode; if no item matches, the
            // selection is null.
            it.selection = uiConfigOverlay.blendModeList.find { item -> item.mode == overlaySettings.blendMode }
        }


        overlayListView?.let {
            overlayListAdapter?.let { adapter ->
                it.adapter = adapter
                // Scrolls so that the restored selection is visible when the panel opens.
                it.scrollToPosition(adapter.selectedPosition)
            }
        }

        blendModeListView?.let {
            blendModeListAdapter?.let { adapter ->
                it.adapter = adapter
                it.scrollToPosition(adapter.selectedPosition)
                // Each touch on the blend list restarts the 2000 ms hide timer. Returning false
                // leaves the touch unconsumed, so scrolling and item clicks still work.
                it.setOnTouchListener { _, _ ->
                    if (HIDE_BLEND_MODE_AFTER_TIME)
                        timeOut.setTimeOut(BLEND_MODE_SHOW_TIME)
                    false
                }
            }
        }

        seekBar?.apply {
            setAbsoluteMinMaxValue(0f, 1f)
            steps = INTENSITY_VALUE_STEPS
            value = overlaySettings.intensity
            setOnSeekBarChangeListener(this@OverlayToolPanel)
            // Starts the slider pushed down by its own height, which is the hidden state used by
            // setSeekBarVisibility. The height can still be 0 if the view has not been laid out
            // yet.
            translationY = this.height.toFloat()
        }

        // Both bars show only while an overlay other than NONE_BACKDROP is active. The blend bar
        // is shown without the start delay.
        setSeekBarVisibility(OverlayAsset.NONE_BACKDROP != overlaySettings.overlayAsset)
        setBlendModesVisibility(OverlayAsset.NONE_BACKDROP != overlaySettings.overlayAsset, false)
    }

    /**
     * Shows or hides the intensity seek bar and updates the Stage Overlap Area
     * @param visible Sets the visibility
     */
    private fun setSeekBarVisibility(visible: Boolean) {
        val seekBar = this.seekBar ?: return
        currentSeekBarAnimation?.cancel()
        currentSeekBarAnimation = AnimatorSet()
        currentSeekBarAnimation?.apply {
            playTogether(
                    ObjectAnimator.ofFloat(seekBar,
                            "alpha", seekBar.alpha, if (visible) 1f else 0f),
                    ObjectAnimator.ofFloat(seekBar,
                            "translationY", seekBar.translationY, if (visible) 0f else seekBar.height.toFloat()))

            // The screen y minus the current translationY gives the slider's resting top. For
            // example, y 1800 during a slide with translationY 120 gives 1680. When the slider is
            // hidden, -1 is passed instead.
            if (visible) {
                val xy = IntArray(2)
                seekBar.getLocationOnScreen(xy)
                updateStageOverlapping((xy[1] - seekBar.translationY).toInt())
            } else
                updateStageOverlapping(-1)

            this.addListener(SetVisibilityAfterAnimation(seekBar))
            start()
        }
    }

    /**
     * Uses the same cancel-then-animate pattern as the seek bar, applied to modeBar, with an
     * optional 300 ms start delay. Unlike the seek bar, it does not update the stage overlap.
     */
    private fun setBlendModesVisibility(visible: Boolean, delayed: Boolean) {
        val modeBar = this.modeBar ?: return

        currentBlendModeAnimation?.cancel()
        currentBlendModeAnimation = AnimatorSet()
        currentBlendModeAnimation?.apply {
            playTogether(
                    ObjectAnimator.ofFloat(modeBar,
                            "alpha", modeBar.alpha, if (visible) 1f else 0f),
                    ObjectAnimator.ofFloat(modeBar,
                            "translationY", modeBar.translationY, if (visible) 0f else modeBar.height.toFloat()))


            this.addListener(SetVisibilityAfterAnimation(modeBar))
            if (delayed)
                this.startDelay = 300
            start()
        }
    }

    /**
     * Every slider movement writes the intensity straight into the settings and redraws the
     * preview, with no debouncing.
     */
    override fun onOnSeekBarValueChange(bar: SeekSlider, value: Float) {
        overlaySettings.intensity = value
        overlaySettings.callPreviewDirty()
    }

    override fun onOnSeekBarThumbLeaved(bar: SeekSlider, value: Float) {}


    override fun getLayoutResource(): Int = LAYOUT
    override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf(OverlaySettings::class.java)

    /**
     * If the asset map has no data for the item, a toast is shown and nothing is changed. Tapping
     * the overlay that is already active cycles the blend mode instead. For example, with 4 modes
     * and position 3 selected, next is 4, which is >= 4, so the list wraps to 0. Tapping a
     * different overlay takes that asset's own default blend mode.
     */
    open fun onOverlayItemSelected(entity: OverlayItem) {
        val data = entity.getData<OverlayAsset>(assetConfig.getAssetMap(OverlayAsset::class.java))
        if (data == null) {
            Toast.makeText(IMGLY.getAppContext(), "Missing asset data for ${entity.id}", Toast.LENGTH_LONG).show()
            return
        }

        // This unbraced if guards only the inner if/else, so the "none" entry skips every
        // blend-mode change but still runs the assignments below.
        if ("imgly_overlay_none" != entity.id)
            if (data.id == overlaySettings.overlayAsset.id) {
                blendModeListAdapter?.let { adapter ->
                    // Cycle to the next blend mode, wrapping around at the end of the list
                    val nextPosition = adapter.selectedPosition + 1
                    adapter.getEntityAt(if (nextPosition >= adapter.itemCount) 0 else nextPosition).let { dataSourceInterface ->
                        if (dataSourceInterface is BlendModeItem) {
                            overlaySettings.blendMode = dataSourceInterface.mode
                        }
                    }
                }
            } else {
                overlaySettings.blendMode = data.blendMode
            }

        // These run even when an overlay is re-tapped to cycle its blend mode, so the intensity
        // goes back to the asset's default.
        overlaySettings.overlayAsset = data
        overlaySettings.intensity = data.intensity

        overlaySettings.callPreviewDirty()

        overlayListView?.scrollItemToVisibleArea(entity)

        // Pushes the blend mode and intensity just written back into the blend list selection and
        // the slider.
        updateOverlaySettings()

        if ("imgly_overlay_none" == entity.id) {
            setSeekBarVisibility(false)
            setBlendModesVisibility(false, false)
        } else {
            setSeekBarVisibility(true)
            setBlendModesVisibility(true, false)

            // Showing the bar also starts the countdown that will hide it again.
            if (HIDE_BLEND_MODE_AFTER_TIME)
                timeOut.setTimeOut(BLEND_MODE_SHOW_TIME)

        }
    }

    /**
     * Reselects the blend item whose mode matches the settings and smooth-scrolls to it, then sets
     * the slider to the stored intensity. Nothing is updated for a view whose lookup failed.
     */
    open fun updateOverlaySettings() {
        blendModeListView?.let { listView ->
            val adapter = blendModeListAdapter
            if (adapter != null) {
                adapter.selection =
                        uiConfigOverlay.blendModeList.find { it.mode == overlaySettings.blendMode }

                listView.smoothScrollToPosition(adapter.selectedPosition, true)
            }
        }

        seekBar?.value = overlaySettings.intensity
    }

    companion object {

        /**
         * Compared with UiStateMenu.singleToolId in createShowAnimator to skip the entry
         * animation.
         */
        const val TOOL_ID = "imgly_tool_overlay"

        private const val BLEND_MODE_SHOW_TIME = 2000
        /**
         * A global mutable switch. When it is false, the blend bar stays visible until it is
         * hidden by choosing the "none" overlay.
         */
        @JvmField
        var HIDE_BLEND_MODE_AFTER_TIME = true
        /**
         * 255 steps over the slider's 0 to 1 range, so each step is about 0.0039.
         */
        private const val INTENSITY_VALUE_STEPS = 255
        private val LAYOUT = R.layout.imgly_panel_tool_overlay
    }

}
