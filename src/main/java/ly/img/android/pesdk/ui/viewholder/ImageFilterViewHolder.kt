/*
 * Shows one filter as a list cell with a label, a rendered preview and an intensity value.
 * bindData resolves the item against the filter asset map. It renders the preview and records
 * whether that filter has an adjustable intensity. setSelectedState uses that flag, so it relies
 * on bindData having run for the current item. The value text is updated through an event handler
 * on FilterSettings intensity changes.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import annotation.EventHandler

import ly.img.android.PESDK
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.filter.R
import ly.img.android.pesdk.ui.panels.FilterPreviewView
import ly.img.android.pesdk.ui.panels.item.FilterItem

@Keep
open class ImageFilterViewHolder @Keep constructor(v: View) : DataSourceListAdapter.DataSourceViewHolder<FilterItem, Void>(v), View.OnClickListener {

  val contentHolder: View = itemView.findViewById(R.id.contentHolder)
  val labelTextView: TextView? = itemView.findViewById(R.id.label)
  val valueTextView: TextView? = itemView.findViewById(R.id.value)
  val filterPreviewView: FilterPreviewView? = itemView.findViewById(R.id.filterPreview)
  private val assetConfig: AssetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
  private var showValue = false

  init {
    contentHolder.setOnClickListener(this)
  }

  override fun bindData(data: FilterItem) {
    labelTextView?.text = data.name

    // The preview is set and rendered only when the item resolves to a FilterAsset; otherwise the
    // view keeps its previous content.
    data.getData(assetConfig.getAssetMap(FilterAsset::class.java))?.let {
      filterPreviewView?.let { view ->
        view.setFilter(it)
        view.render()
      }
    }

    // The value is shown only for filters whose asset is a FilterConfigIntensity.
    this.showValue = data.getData(assetConfig.getAssetMap(FilterAsset::class.java)) is FilterAsset.FilterConfigIntensity
  }

  override fun onClick(v: View) {
    dispatchSelection()
    dispatchOnItemClick()
  }

  @EventHandler
  @OnEvent("FilterSettings.INTENSITY")
  open fun onValueChanged(filterSettings: FilterSettings) {
    valueTextView?.run {
      val valueString = PESDK.getAppResource().getString(R.string.pesdk_filter_text_intensityValue,
        Math.round(filterSettings.intensity * 100))
      text = valueString
    }
  }

  override fun setSelectedState(selected: Boolean) {
    // The value stays hidden, but keeps its space, unless this cell is selected and its filter has
    // an intensity.
    valueTextView?.visibility = if (selected && showValue) View.VISIBLE else View.INVISIBLE
    contentHolder.isSelected = selected
  }
}
