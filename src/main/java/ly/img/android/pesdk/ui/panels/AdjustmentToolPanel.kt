/*
 * Shows twelve colour adjustments as a horizontal list with one slider beneath it. Picking a list
 * item, which is matched back to its Adjustment by identity, sets the slider to that adjustment's
 * range, steps and neutral point, fills in the current value from ColorAdjustmentSettings and
 * animates the slider into view. Each slider change is written straight back through the selected
 * adjustment's property reference, so there is no separate apply step. The panel fades while
 * sliding by the list's height when it shows and when it exits.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.StringRes
import kotlin.reflect.KMutableProperty1
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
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
 * Panel for the colour adjustments of [ColorAdjustmentSettings]: picking one from the list shows
 * the slider for its value, whose changes go to the settings.
 */
open class AdjustmentToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), SeekSlider.OnSeekBarChangeListener {

    /** One adjustment: its list entry, the settings value it edits and that value's range and neutral value. */
    private class Adjustment(
            id: String, @StringRes nameRes: Int, val value: KMutableProperty1<ColorAdjustmentSettings, Float>,
            val min: Float = -1f, val max: Float = 1f, val neutral: Float = 0f
    ) {
        /**
         * Created once per Adjustment, so the click listener can find the adjustment by comparing
         * item references; a new ToolItem made for a lookup would never match.
         */
        val item = ToolItem(id, nameRes, ImageSource.create(R.drawable.imgly_icon_tool_adjust))
    }

    /**
     * The order here is the order of the items in the list view. All entries but gamma use the
     * defaults of -1 to 1 with neutral 0.
     */
    private val adjustments = listOf(
            Adjustment("brightness", R.string.pesdk_adjustments_button_brightnessTool, ColorAdjustmentSettings::brightness),
            Adjustment("contrast", R.string.pesdk_adjustments_button_contrastTool, ColorAdjustmentSettings::contrast),
            Adjustment("saturation", R.string.pesdk_adjustments_button_saturationTool, ColorAdjustmentSettings::saturation),
            Adjustment("clarity", R.string.pesdk_adjustments_button_clarityTool, ColorAdjustmentSettings::clarity),
            Adjustment("shadow", R.string.pesdk_adjustments_button_shadowTool, ColorAdjustmentSettings::shadow),
            Adjustment("highlight", R.string.pesdk_adjustments_button_highlightTool, ColorAdjustmentSettings::highlight),
            Adjustment("exposure", R.string.pesdk_adjustments_button_exposureTool, ColorAdjustmentSettings::exposure),
            // Gamma is a factor: neutral at 1.
            Adjustment("gamma", R.string.pesdk_adjustments_button_gammaTool, ColorAdjustmentSettings::gamma, 0f, 2f, 1f),
            Adjustment("blacks", R.string.pesdk_adjustments_button_blacksTool, ColorAdjustmentSettings::blacks),
            Adjustment("whites", R.string.pesdk_adjustments_button_whitesTool, ColorAdjustmentSettings::whites),
            Adjustment("temperature", R.string.pesdk_adjustments_button_temperatureTool, ColorAdjustmentSettings::temperature),
            Adjustment("sharpness", R.string.pesdk_adjustments_button_sharpnessTool, ColorAdjustmentSettings::sharpness)
    )

    private var listView: HorizontalListView? = null
    private var seekBar: SeekSlider? = null
    private var currentSeekBarAnimation: AnimatorSet? = null
    /**
     * The adjustment the slider edits; it is null until the first pick, and while it is null
     * slider changes are dropped.
     */
    private var selected: Adjustment? = null

    /**
     * Fetched once when the panel is built; every value read and write goes to this instance.
     */
    private val adjustmentSettings: ColorAdjustmentSettings = stateHandler[ColorAdjustmentSettings::class]

    /**
     * Does nothing on detach; the adapter, the slider listener and the selection stay as they were
     * set.
     */
    override fun onDetached() {
    }

    /**
     * Fades in while sliding up from the list's height to rest; before the list view is found, it
     * falls back to the whole panel's height.
     */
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

    /**
     * Mirror of the show animation: fades out while sliding down by the list's height, always over
     * 300 milliseconds, even when this is the only tool.
     */
    override fun createExitAnimator(panelView: View): AnimatorSet =
            AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(panelView, "translationY", 0f, (listView ?: panelView).height.toFloat())
                )
                addListener(SetHardwareAnimatedViews(panelView))
                duration = 300
            }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        seekBar = panelView.findViewById(R.id.seekBar)
        listView = panelView.findViewById(R.id.optionList)

        // Items go to the adapter in the order of adjustments; a click on an item not found among
        // them is ignored.
        listView?.adapter = DataSourceListAdapter<ToolItem>().also {
            it.setData(adjustments.map { adjustment -> adjustment.item })
            it.setOnItemClickListener { item ->
                adjustments.find { adjustment -> adjustment.item === item }?.let { adjustment -> onAdjustmentSelected(adjustment) }
            }
        }

        seekBar?.apply {
            setOnSeekBarChangeListener(this@AdjustmentToolPanel)
            // Starts in the hidden position, one own height below rest, until an adjustment is picked.
            translationY = height.toFloat()
        }
    }

    /** Shows the slider over the picked adjustment's range, at its current value. */
    private fun onAdjustmentSelected(adjustment: Adjustment) {
        selected = adjustment
        listView?.scrollItemToVisibleArea(adjustment.item)
        // Without a slider, the pick is still recorded and scrolled into view, but nothing else
        // changes.
        val seekBar = this.seekBar ?: return
        // Range, steps, neutral point and snap value are set before the value, so the value is
        // placed on the new adjustment's scale: 0 to 2 around 1 for gamma, -1 to 1 around 0 for
        // the rest.
        seekBar.setAbsoluteMinMaxValue(adjustment.min, adjustment.max)
        // Every range here spans 2, so 200 steps also give 0.01 per step for gamma's 0 to 2.
        seekBar.steps = VALUE_STEPS
        seekBar.neutralStartPoint = adjustment.neutral
        seekBar.setSnapValue(adjustment.neutral)
        seekBar.value = adjustment.value.get(adjustmentSettings)

        // Any running slider animation is cancelled first, so two animations never drive the
        // slider at once.
        currentSeekBarAnimation?.cancel()
        currentSeekBarAnimation = animateBottomBarVisibility(seekBar, true, ::updateStageOverlapping)
    }

    /**
     * Writes through the property reference on every change; for example, with gamma picked,
     * moving the slider to 1.5 sets adjustmentSettings.gamma to 1.5.
     */
    override fun onOnSeekBarValueChange(bar: SeekSlider, value: Float) {
        selected?.value?.set(adjustmentSettings, value)
    }

    /** The value is already applied on every change, so releasing the thumb needs no extra work. */
    override fun onOnSeekBarThumbLeaved(bar: SeekSlider, value: Float) {}

    override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_adjustment
    override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf(ColorAdjustmentSettings::class.java)

    companion object {
        // Compared with UiStateMenu.singleToolId in createShowAnimator to skip the show animation.
        const val TOOL_ID = "imgly_tool_adjustment"

        /** 200 steps across a range: 0.01 per step from -1 to 1. */
        private const val VALUE_STEPS = 200
    }
}
