/*
 * Shows a crop mask choice as a list cell. On bind, the label is the mask's name looked up in the
 * crop aspect asset map from AssetConfig, and the mask view is made visible. A thumbnail can be
 * built off the main thread at a density-scaled size. A click reports the selection and then the
 * item click to the adapter, and the selected state is shown on the content holder.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.CropMaskItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.view.CropMaskView
import util.roundToPx

@Keep
open class CropMaskViewHolder @Keep constructor(v: View) : DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Bitmap>(v), View.OnClickListener {

  val contentHolder: View
  private val textView: TextView?
  private val maskImage: CropMaskView?

  private var currentItemData: CropAspectItem? = null

  init {
    this.contentHolder = itemView.findViewById(R.id.contentHolder)
    this.contentHolder.setOnClickListener(this)
    this.textView = itemView.findViewById(R.id.label)
    this.maskImage = itemView.findViewById(R.id.aspectImage)
  }

  /**
   * These are declared after the init block, so they are set once the views have been found; the
   * asset map is fetched once per holder and reused on every bind.
   */
  private val assetConfig: AssetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
  private val cropAspectAssets: ConfigMap<CropAspectAsset> = assetConfig.getAssetMap(CropAspectAsset::class.java)

  override fun bindData(rawItem: CropAspectItem) {
    currentItemData = rawItem
    // Only a CropMaskItem gets a label; any other CropAspectItem leaves item null, so the label
    // text is set to null.
    val item = if (rawItem is CropMaskItem) rawItem else null

    textView?.text = item?.getName(cropAspectAssets)
    maskImage?.setVisibility(View.VISIBLE)
  }

  /**
   * Requests a thumbnail of 64 density-independent units converted to pixels, for example 128 px
   * at uiDensity 2.0; a null item yields null.
   */
  override fun createAsyncData(item: CropAspectItem?) =
    item?.getThumbnailBitmap((64 * uiDensity).roundToPx())

  override fun onClick(v: View) {
    dispatchSelection()
    dispatchOnItemClick()
  }

  override fun setSelectedState(selected: Boolean) {
    contentHolder.isSelected = selected
  }
}
