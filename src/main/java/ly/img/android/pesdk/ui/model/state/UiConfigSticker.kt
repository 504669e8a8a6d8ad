/*
 * Holds the sticker tool's UI configuration as parcelable settings: the sticker category list, the
 * color palette, the main option buttons and the quick option bar, each a delegated settings value
 * seeded with defaults. Callers replace the categories or the palette through the setter
 * overloads, which call set on the existing data-source lists rather than assigning new ones.
 * addToPersonalStickerList rebuilds the personal category around a new sticker and puts it back at
 * a computed position. onCreate trims the option list by product after the base setup runs, and
 * the companion supplies the Parcelable creator used to restore instances.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.annotations.StateEvents
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ActivatableOption
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.pesdk.ui.panels.item.StickerColorOption
import ly.img.android.pesdk.ui.panels.item.StickerOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.ResourceIds as UiR
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Configuration of the sticker tool UI.
 */
class UiConfigSticker @JvmOverloads constructor(parcel: Parcel?=null) : ImglySettings(parcel) {

  @StateEvents
  enum class Event

  /**
   * This is the [DataSourceIdItemList] of sticker categories to select from.
   */
  private var stickerListsValue: DataSourceIdItemList<AbstractIdItem> by ValueImp(
    DataSourceIdItemList<AbstractIdItem>(),
    DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )

  /**
   * Read-only view of the delegated value; the list object is never reassigned here, and only its
   * contents change through set or the add and replace calls below.
   */
  val stickerLists: DataSourceIdItemList<AbstractIdItem>
    get() = stickerListsValue

  /**
   * Both overloads forward to set on the existing list, so every holder of stickerLists sees the
   * new entries; the vararg form wraps its arguments with listOf first.
   */
  fun setStickerLists(stickerLists: List<AbstractIdItem>) {
    this.stickerLists.set(stickerLists)
  }

  /**
   * Same pattern as the sticker list setters: the palette keeps its list object and only its
   * contents are replaced.
   */
  fun setStickerColorList(vararg stickerColorList: ColorItem) {
    this.stickerColorList.set(listOf(*stickerColorList))
  }

  fun setStickerLists(vararg stickerLists: AbstractIdItem) {
    this.stickerLists.set(listOf(*stickerLists))
  }

  fun setStickerColorList(stickerColorList: List<ColorItem>) {
    this.stickerColorList.set(stickerColorList)
  }

  /**
   * Looks up an entry by id in the category list and returns null when no entry matches.
   */
  fun getStickerList(id: String?): AbstractIdItem? {
    return this.stickerLists.findById(id)
  }

  /**
   * Adds the sticker to the personal sticker category, creating the category if it does not exist yet.
   */
  fun addToPersonalStickerList(imageStickerItem: ImageStickerItem) {
    // A safe cast: an entry with the personal id that is not a StickerCategoryItem is handled as
    // if the category were missing.
    val personalCategory = getStickerList(PERSONAL_STICKER_CATEGORY_ID) as? StickerCategoryItem
    // Copies the old stickers into a fresh list so the existing category object is left unchanged;
    // the new sticker is appended last.
    val stickers = if (personalCategory == null) {
      ArrayList<ImageStickerItem>(1)
    } else {
      ArrayList<ImageStickerItem>(personalCategory.stickerList)
    }
    stickers.add(imageStickerItem)

    // Position of the existing personal category, or of the first real entry when there is none yet
    val index = stickerLists.indexOfFirst {
      // Example: for [add item, A, B] with no personal category, the first match is A at index 1,
      // so the new category lands before A; when a personal category sits at index 2, only that
      // entry can match.
      it !is PersonalStickerAddItem && (it.id == PERSONAL_STICKER_CATEGORY_ID || personalCategory == null)
    }

    // The rebuilt category takes the new sticker's thumbnail, so the most recently added sticker
    // becomes its preview.
    val category = StickerCategoryItem(
      PERSONAL_STICKER_CATEGORY_ID,
      R.string.pesdk_sticker_category_name_custom,
      imageStickerItem.thumbnailSource,
      stickers
    )
    // No match means the list is empty or holds only add items, so the category is appended;
    // otherwise it is inserted at the found slot, or it replaces the old category in place.
    if (index <= -1) {
      stickerLists.add(category)
    } else if (personalCategory == null) {
      stickerLists.add(index, category)
    } else {
      stickerLists[index] = category
    }
  }

  /**
   * A list of [colorItems][ColorItem] which all are available for sticker colors
   */
  var stickerColorList: DataSourceArrayList<ColorItem> by ValueImp(
    DataSourceArrayList<ColorItem>().apply {
      // The pipette entry is placed first, ahead of all the fixed colors.
      add(ColorPipetteItem(UiR.string.pesdk_common_title_pipettableColor))

      add(ColorItem(UiR.string.pesdk_common_title_transparentColor, ColorAsset(Color.TRANSPARENT)))
      add(ColorItem(UiR.string.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))
      add(ColorItem(UiR.string.pesdk_common_title_grayColor, ColorAsset(0xFF7D7D7D.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))

      add(ColorItem(UiR.string.pesdk_common_title_lightBlueColor, ColorAsset(0xFF66CCFF.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_blueColor, ColorAsset(0xFF6686FF.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_purpleColor, ColorAsset(0xFF8666FF.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_orchidColor, ColorAsset(0xFFBD67E3.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_pinkColor, ColorAsset(0xFFFF65CB.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_redColor, ColorAsset(0xFFE75050.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_orangeColor, ColorAsset(0xFFF28855.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_goldColor, ColorAsset(0xFFFECC66.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_yellowColor, ColorAsset(0xFFFFF763.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_oliveColor, ColorAsset(0xFFCBFF65.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_greenColor, ColorAsset(0xFF9CEF96.toInt())))
      add(ColorItem(UiR.string.pesdk_common_title_aquamarinColor, ColorAsset(0xFF54FFEA.toInt())))
    },
    DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )
    /**
     * Outside code can change the palette's contents through setStickerColorList but cannot assign
     * a different list.
     */
    private set

  /**
   * List of [OptionItem] buttons of the sticker tool.
   */
  var optionList: DataSourceArrayList<OptionItem> by ValueImp(
    DataSourceArrayList<OptionItem>().apply {
      // onCreate removes this entry unless the product is VESDK.
      add(StickerOption(16))

      add(StickerOption(14))
      add(StickerOption(13))
      add(ActivatableOption(15,
        R.string.pesdk_sticker_button_remove_bg, UiR.drawable.imgly_icon_option_bgremoval))

      add(StickerColorOption(2, 0))
      add(StickerColorOption(1, 0))

      add(StickerOption(12))
      add(StickerOption(10))
      add(StickerOption(11))
    },
    DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )

  /**
   * List of quick [OptionItem] buttons of the sticker tool.
   */
  var quickOptionList: DataSourceArrayList<OptionItem> by ValueImp(
    DataSourceArrayList<OptionItem>().apply {
      add(QuickOptionItem(0,
        R.string.pesdk_sticker_button_add, ImageSource.create(UiR.drawable.imgly_icon_add)))
      add(QuickOptionItem(7, R.string.pesdk_sticker_button_delete,
        ImageSource.create(UiR.drawable.imgly_icon_delete)))
      // Space fill items separate the groups of quick options, and the undo and redo entries end
      // the bar.
      add(SpaceFillItem(1))
      add(QuickOptionItem(3, R.string.pesdk_sticker_button_flipH,
        ImageSource.create(UiR.drawable.imgly_icon_horizontal_flip)))
      add(ToggleOption(6, R.string.pesdk_sticker_button_bringToFront,
        ImageSource.create(
        UiR.drawable.imgly_icon_to_front)))
      add(SpaceFillItem(1))
      add(HistoryOption(9, UiR.drawable.imgly_icon_undo, false))
      add(HistoryOption(8, UiR.drawable.imgly_icon_redo, false))
    },
    DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )

  /**
   * Delegates entirely to the base class copy; this class adds no extra copying of its lists.
   */
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  /**
   * Always reports no changes, whatever the lists currently hold.
   */
  override fun hasChanges(): Boolean {
    return false
  }

  companion object {
    const val PERSONAL_STICKER_CATEGORY_ID = "imgly_sticker_category_personal"
    /**
     * Creator required by Parcelable; each restored instance is built through the Parcel
     * constructor.
     */
    @JvmField val CREATOR: Parcelable.Creator<UiConfigSticker> = object : Parcelable.Creator<UiConfigSticker> {
      override fun createFromParcel(source: Parcel): UiConfigSticker {
        return UiConfigSticker(source)
      }

      override fun newArray(size: Int): Array<UiConfigSticker?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * The base setup runs first, and only then is the option list trimmed, so the trimming works on
   * the fully initialised list.
   */
  override fun onCreate() {
    super.onCreate()
    if (product != IMGLYProduct.VESDK) {
      // removeAll drops any entry with this id, not only the default one added above.
      optionList.removeAll { it.id == 16 }
    }
  }
}
