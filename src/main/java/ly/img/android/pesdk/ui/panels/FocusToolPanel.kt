/*
 * Picks a focus mode and its intensity, and keeps the focus layer in edit mode while the panel is
 * attached. Each mode maps to one ToolItem. A tap looks up the mode of the tapped item, stores it
 * in FocusSettings and shows the intensity slider for every mode except no focus. The slider
 * writes the intensity on every move, and a new slider animation always cancels the running one.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.annotation.Keep
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import ly.img.android.pesdk.ui.utils.animateBottomBarVisibility
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

/**
 * Panel for the focus modes of [FocusSettings] and, for a mode other than no focus, its intensity.
 * While it is open the focus layer is in edit mode, so the focus can be moved on the image.
 */
open class FocusToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), SeekSlider.OnSeekBarChangeListener {

    /** The modes' list entries, in the order of [FocusSettings.MODE]. */
    private val modeItems = FocusSettings.MODE.values().zip(listOf(
            R.string.pesdk_focus_button_none, R.string.pesdk_focus_button_radial, R.string.pesdk_focus_button_mirrored,
            R.string.pesdk_focus_button_linear, R.string.pesdk_focus_button_gaussian
    )) { mode, nameRes -> mode to ToolItem(mode.name, nameRes, ImageSource.create(R.drawable.imgly_icon_tool_focus)) }.toMap()

    /**
     * Null until onAttached. While listView is null, the animators use the panel's own height.
     */
    private var listView: HorizontalListView? = null
    private var seekBar: SeekSlider? = null
    private var currentSeekBarAnimation: AnimatorSet? = null

    private val focusSettings: FocusSettings = stateHandler[FocusSettings::class]

    override fun onDetached() {
    }

    override fun createShowAnimator(panelView: View): AnimatorSet =
            AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(panelView, "translationY", (listView ?: panelView).height.toFloat(), 0f)
                )
                addListener(SetHardwareAnimatedViews(panelView))
                // When this is the only tool, the panel appears at once instead of animating.
                duration = if (stateHandler[UiStateMenu::class].singleToolId == TOOL_ID) 0 else 300
            }

    override fun createExitAnimator(panelView: View): AnimatorSet =
            AnimatorSet().apply {
                // Sinks by the list's height, or by the panel's height while the list is unknown,
                // mirroring the show animation.
                playTogether(
                        ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(panelView, "translationY", 0f, (listView ?: panelView).height.toFloat())
                )
                addListener(SetHardwareAnimatedViews(panelView))
                duration = 300
            }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        // Edit mode stays on while the panel is attached and is switched off again in onBeforeDetach.
        focusSettings.setInEditMode(true)
        seekBar = panelView.findViewById(R.id.seekBar)
        listView = panelView.findViewById(R.id.optionList)

        listView?.adapter = DataSourceListAdapter<ToolItem>().also {
            // toMap keeps insertion order, so the list shows the modes in MODE order.
            it.setData(modeItems.values.toList())
            // Items are matched by identity (===), so only the ToolItem instances from modeItems
            // count, and an item with no entry does nothing.
            it.setOnItemClickListener { item ->
                modeItems.entries.find { entry -> entry.value === item }?.let { entry -> onModeSelected(entry.key, item) }
            }
            // Preselects the entry of the current mode.
            it.selection = modeItems[focusSettings.focusMode]
        }

        seekBar?.apply {
            setAbsoluteMinMaxValue(0f, 1f)
            // With 255 steps across 0..1, one step is about 0.0039.
            steps = INTENSITY_VALUE_STEPS
            value = focusSettings.intensity
            setOnSeekBarChangeListener(this@FocusToolPanel)
            // Starts in the hidden position, one own height below rest.
            translationY = height.toFloat()
        }
        // The same rule as onModeSelected, applied to the stored mode, so a panel opened on no
        // focus starts without the slider.
        setSeekBarVisibility(focusSettings.focusMode != FocusSettings.MODE.NO_FOCUS)
    }

    override fun onBeforeDetach(panelView: View, cancel: Boolean): Int {
        // Pairs with setInEditMode(true) in onAttached.
        focusSettings.setInEditMode(false)
        // Edit mode is already off when the base class runs its detach steps.
        return super.onBeforeDetach(panelView, cancel)
    }

    /** Sets the picked mode; the intensity slider shows for every mode but no focus. */
    private fun onModeSelected(mode: FocusSettings.MODE, item: ToolItem) {
        // The intensity is kept across mode changes, and the slider is only refreshed to the
        // stored value.
        focusSettings.focusMode = mode
        listView?.scrollItemToVisibleArea(item)
        // Set before the slider is shown, so it appears with the stored value.
        seekBar?.value = focusSettings.intensity
        setSeekBarVisibility(mode != FocusSettings.MODE.NO_FOCUS)
    }

    /** Shows or hides the intensity slider and updates the stage overlap area. */
    private fun setSeekBarVisibility(visible: Boolean) {
        val seekBar = this.seekBar ?: return
        // Cancelling first stops an earlier show or hide from still running against the new one.
        currentSeekBarAnimation?.cancel()
        currentSeekBarAnimation = animateBottomBarVisibility(seekBar, visible, ::updateStageOverlapping)
    }

    override fun onOnSeekBarValueChange(bar: SeekSlider, value: Float) {
        // Written on every move, not only on release, so the setting follows the drag.
        focusSettings.intensity = value
    }

    /** Intensity is already applied on every change, so releasing the thumb needs no extra work. */
    override fun onOnSeekBarThumbLeaved(bar: SeekSlider, value: Float) {}

    /**
     * History covers FocusSettings only, which holds the mode and the intensity this panel writes.
     */
    override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_focus
    override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf(FocusSettings::class.java)

    companion object {
        const val TOOL_ID = "imgly_tool_focus"

        /** 255 steps across the range 0..1. */
        private const val INTENSITY_VALUE_STEPS = 255
    }
}
