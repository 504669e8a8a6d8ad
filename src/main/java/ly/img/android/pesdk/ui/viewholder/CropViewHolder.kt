/*
 * Shows one crop aspect choice in a list cell. It shows either a static icon or a drawn aspect
 * frame, chosen per item in bindData. A ToggleAspectItem stands for several variants: binding
 * shows its current variant. Clicking it again while it is selected moves to the next variant and
 * dispatches an invalidate. A bitmap thumbnail is built asynchronously only for items without a
 * static thumbnail, and the finished bitmap is placed into the icon view.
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
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem
import ly.img.android.pesdk.ui.transform.R
import ly.img.android.pesdk.ui.view.CropAspectView
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import util.roundToPx

@Keep
open class CropViewHolder @Keep constructor(v: View) : DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Bitmap>(v), View.OnClickListener {

  val contentHolder: View
  private val textView: TextView?
  private val iconView: ImageSourceView?
  private val aspectImage: CropAspectView?

  private var currentItemData: CropAspectItem? = null

  init {
    this.contentHolder = itemView.findViewById(R.id.contentHolder)
    this.contentHolder.setOnClickListener(this)
    this.textView = itemView.findViewById(R.id.label)
    this.iconView = itemView.findViewById(R.id.icon)
    this.aspectImage = itemView.findViewById(R.id.aspectImage)
  }

  private val assetConfig: AssetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
  private val cropAspectAssets: ConfigMap<CropAspectAsset> = assetConfig.getAssetMap(CropAspectAsset::class.java)

  /**
   * Items with a static thumbnail get no bitmap here, because bindData already gives their
   * thumbnailSource to the icon view.
   */
  override fun createAsyncData(item: CropAspectItem): Bitmap? {
    if (!item.hasStaticThumbnail()) {
      return item.getThumbnailBitmap((64 * uiDensity).roundToPx())
    }
    return null
  }

  override fun bindData(rawItem: CropAspectItem) {
    currentItemData = rawItem

    // A toggle item is shown through its current variant, so the label and preview follow whatever
    // next() last picked.
    val data = if (rawItem is ToggleAspectItem) rawItem.currentItem else rawItem

    textView?.text = data.getName(cropAspectAssets)

    // Exactly one of the two views is left visible: the icon for static thumbnails, the aspect
    // frame otherwise. INVISIBLE keeps the cell layout stable.
    if (data.hasStaticThumbnail()) {
      iconView?.run {
        setVisibility(View.VISIBLE)
        setImageSource(data.thumbnailSource)
      }
      aspectImage?.setVisibility(View.INVISIBLE)
    } else {
      iconView?.setVisibility(View.INVISIBLE)

      aspectImage?.run {
        var aspectAsset = data.getData(cropAspectAssets)
        // A missing asset is treated as free crop, so the aspect view is hidden and never given a
        // ratio.
        if (aspectAsset == null) {
          aspectAsset = CropAspectAsset.FREE_CROP
        }

        if (aspectAsset.isFreeCrop()) {
          setVisibility(View.INVISIBLE)
        } else {
          aspect = aspectAsset.aspect.toFloat()
          setVisibility(View.VISIBLE)
        }
      }
    }
  }

  /**
   * Receives the bitmap from createAsyncData and puts it in the icon view.
   */
  override fun bindData(item: CropAspectItem, bitmap: Bitmap) {
    iconView?.setImageBitmap(bitmap)
  }

  /**
   * The first click only selects. A later click on the already selected toggle advances its
   * variant before the selection is dispatched again.
   */
  override fun onClick(v: View) {
    if (contentHolder.isSelected) {
      val itemData = currentItemData
      if (itemData is ToggleAspectItem) {
        itemData.next()
        dispatchInvalidate()
      }
    }

    dispatchSelection()
    dispatchOnItemClick()
  }

  override fun setSelectedState(selected: Boolean) {
    contentHolder.isSelected = selected
  }
}
