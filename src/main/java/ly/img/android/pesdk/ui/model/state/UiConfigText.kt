package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/**
 * Configuration of the text tool UI: the fonts to choose from.
 */
class UiConfigText @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  var fontList: DataSourceIdItemList<AbstractIdItem> by ValueImp(
    DataSourceIdItemList<AbstractIdItem>(),
    DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  override fun hasChanges(): Boolean {
    return false
  }

  /** The fonts of [fontList] as the big font list shows them: each in its own typeface. */
  val fontPreviewList: DataSourceIdItemList<FontPreviewItem>
    get() = DataSourceIdItemList<FontPreviewItem>().apply { fontList.forEach { if (it is FontItem) add(FontPreviewItem(it)) } }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiConfigText> = object : Parcelable.Creator<UiConfigText> {
      override fun createFromParcel(source: Parcel): UiConfigText = UiConfigText(source)
      override fun newArray(size: Int): Array<UiConfigText?> = arrayOfNulls(size)
    }
  }
}
