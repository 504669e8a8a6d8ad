/*
 * Holds the text tool's choices in a parcelable settings object: the fonts, the text colours and
 * the background colours. The font list starts empty and, unlike the other lists here, has a
 * public setter. fontPreviewList builds a fresh list from fontList on every read and keeps only
 * FontItem entries. Both colour lists are filled from colors(), which makes new items on each
 * call; the background list puts a transparent entry in front. hasChanges always returns false,
 * and CREATOR rebuilds the object from a parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Configuration of the text tool UI: the fonts to choose from.
 */
class UiConfigText @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  /**
   * No private setter here, so the whole list object may be replaced from outside.
   */
  var fontList: DataSourceIdItemList<AbstractIdItem> by ValueImp(
    DataSourceIdItemList<AbstractIdItem>(),
    DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  /**
   * Always false, so these choices never count as a change of the settings.
   */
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

  /** The colours the text colour tool offers. */
  var textColorList: DataSourceArrayList<ColorItem> by ValueImp(
    DataSourceArrayList<ColorItem>().apply { addAll(colors()) },
    DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )

  /** The colours the background colour tool offers: no background first. */
  var backgroundColorList: DataSourceArrayList<ColorItem> by ValueImp(
    DataSourceArrayList<ColorItem>().apply {
      // The transparent entry goes first, ahead of the fifteen shared colours, so the background
      // list holds sixteen entries to the text list's fifteen.
      add(ColorItem(R.string.pesdk_common_title_transparentColor, ColorAsset(0x00000000)))
      addAll(colors())
    },
    DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )

  /**
   * Builds fifteen new ColorItem objects on every call, so the text and background lists never
   * share an item instance. The colours are ARGB literals with full alpha. Each literal is too
   * large for Int, so Kotlin types it as Long, and toInt keeps its low 32 bits; for example,
   * 0xffffffff becomes -1.
   */
  private fun colors() = listOf(
    ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(0xffffffff.toInt())),
    ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(0xff7d7d7d.toInt())),
    ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(0xff000000.toInt())),
    ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xff66ccff.toInt())),
    ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xff6686ff.toInt())),
    ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xff8666ff.toInt())),
    ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xffbd67e3.toInt())),
    ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xffff65cb.toInt())),
    ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xffe75050.toInt())),
    ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xfff28855.toInt())),
    ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xfffecc66.toInt())),
    ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xfffff763.toInt())),
    ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xffcbff65.toInt())),
    ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xff9cef96.toInt())),
    ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xff54ffea.toInt()))
  )
}
