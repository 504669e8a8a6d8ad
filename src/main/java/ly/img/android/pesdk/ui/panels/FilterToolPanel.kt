/*
 * Chooses the image filter and its intensity. The list comes from UiConfigFilter and opens
 * scrolled to the active filter. A tap resolves the item to a FilterAsset through AssetConfig,
 * stores it in FilterSettings and re-tunes the slider. The slider writes the intensity on every
 * move and is slid in only for filters with an intensity config. A new slider animation always
 * cancels the running one, so only one runs at a time.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.filter.R
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FilterItem
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import ly.img.android.pesdk.ui.utils.animateBottomBarVisibility
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

/**
 * Panel for choosing a filter from [UiConfigFilter.filterList] and, for a filter with an intensity
 * config, its intensity. It also receives the intensity slider's changes.
 */
open class FilterToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), SeekSlider.OnSeekBarChangeListener {

    /**
     * The views and the adapter stay null until onAttached. While the list view is null, the
     * animators fall back to the panel's own height.
     */
    private var filterListAdapter: DataSourceListAdapter<AbstractIdItem>? = null
    private var filterListView: HorizontalListView? = null
    private var seekBar: SeekSlider? = null
    /**
     * The running show or hide animation of the slider, kept so that the next call can cancel it.
     */
    private var currentSeekBarAnimation: AnimatorSet? = null

    private val assetConfig: AssetConfig = stateHandler[AssetConfig::class]
    private val filterSettings: FilterSettings = stateHandler[FilterSettings::class]
    private val uiConfigFilter: UiConfigFilter = stateHandler[UiConfigFilter::class]

    override fun onDetached() {
    }

    override fun createShowAnimator(panelView: View): AnimatorSet =
            AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(panelView, "translationY", (filterListView ?: panelView).height.toFloat(), 0f)
                )
                addListener(SetHardwareAnimatedViews(panelView))
                // When this is the only tool, the panel appears at once instead of animating.
                duration = if (stateHandler[UiStateMenu::class].singleToolId == TOOL_ID) 0 else 300
            }

    override fun createExitAnimator(panelView: View): AnimatorSet =
            AnimatorSet().apply {
                playTogether(
                        ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(panelView, "translationY", 0f, (filterListView ?: panelView).height.toFloat())
                )
                addListener(SetHardwareAnimatedViews(panelView))
                duration = 300
            }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        seekBar = panelView.findViewById(R.id.seekBar)
        filterListView = panelView.findViewById(ly.img.android.pesdk.ui.R.id.optionList)

        filterListAdapter = DataSourceListAdapter<AbstractIdItem>().also {
            it.setData(uiConfigFilter.filterList)
            // Entries that are not a FilterItem are ignored when tapped.
            it.setOnItemClickListener { item ->
                if (item is FilterItem) {
                    onFilterItemSelected(item)
                }
            }
            // Preselects the entry of the active filter, so the list opens on it.
            it.selection = uiConfigFilter.filterList.findById(filterSettings.filter.id)
        }

        filterListView?.let { listView ->
            filterListAdapter?.let { adapter ->
                listView.adapter = adapter
                // Runs after the adapter and its selection are set, so it scrolls to the entry of
                // the active filter.
                listView.scrollToPosition(adapter.selectedPosition)
            }
        }

        seekBar?.apply {
            setAbsoluteMinMaxValue(0f, 1f)
            // With 255 steps across 0..1, one step is 1/255, about 0.0039.
            steps = INTENSITY_VALUE_STEPS
            value = filterSettings.intensity
            // The snap value and neutral start come from the active filter, so the slider fits
            // that filter before any tap.
            setSnapValue(filterSettings.filter.defaultIntensityValue)
            neutralStartPoint = filterSettings.filter.neutralStartPoint
            setOnSeekBarChangeListener(this@FilterToolPanel)
            // Starts in the hidden position, one own height below rest.
            translationY = height.toFloat()
        }

        // The slider is shown only for a filter whose strength follows the intensity.
        setSeekBarVisibility(filterSettings.filter.hasIntensityConfig())
    }

    /**
     * Missing asset data shows a toast and leaves the settings untouched. Another filter than the
     * active one starts at its default intensity.
     */
    open fun onFilterItemSelected(item: FilterItem) {
        // Resolves the item through the filter asset map. A null result means no asset is
        // registered for the item.
        val data = item.getData<FilterAsset>(assetConfig.getAssetMap(FilterAsset::class.java))
        if (data == null) {
            Toast.makeText(IMGLY.getAppContext(), "Missing asset data for ${item.id}", Toast.LENGTH_LONG).show()
            return
        }
        // A tap on the active filter keeps the chosen intensity, while another filter resets it.
        // For example, leaving a filter set to 0.3 for one whose default is 0.75 starts the new
        // filter at 0.75.
        if (data.id != filterSettings.filter.id) {
            filterSettings.intensity = data.defaultIntensityValue
        }
        // The intensity is set before the filter, so the new filter is stored with its starting
        // intensity already in place.
        filterSettings.filter = data

        seekBar?.apply {
            setSnapValue(data.defaultIntensityValue)
            neutralStartPoint = data.neutralStartPoint
            // Set after the snap value and neutral start, and read back from the settings, so the
            // slider shows the value just stored or kept.
            value = filterSettings.intensity
        }
        filterListView?.scrollItemToVisibleArea(item)
        // The slider is shown or hidden again on every tap, following the new filter's intensity
        // config.
        setSeekBarVisibility(data.hasIntensityConfig())
    }

    /** Shows or hides the intensity slider and updates the stage overlap area. */
    private fun setSeekBarVisibility(visible: Boolean) {
        val seekBar = this.seekBar ?: return
        // Cancelling first stops an earlier show or hide from running on against the new one.
        currentSeekBarAnimation?.cancel()
        currentSeekBarAnimation = animateBottomBarVisibility(seekBar, visible, ::updateStageOverlapping)
    }

    override fun onOnSeekBarValueChange(bar: SeekSlider, value: Float) {
        // Written on every move, including during a drag, not only when the thumb is released.
        filterSettings.intensity = value
    }

    /** Intensity is already applied on every change, so releasing the thumb needs no extra work. */
    override fun onOnSeekBarThumbLeaved(bar: SeekSlider, value: Float) {}

    override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_filter
    override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf(FilterSettings::class.java)

    companion object {
        const val TOOL_ID = "imgly_tool_filter"

        /** 255 steps across the range 0..1. */
        private const val INTENSITY_VALUE_STEPS = 255
    }
}
