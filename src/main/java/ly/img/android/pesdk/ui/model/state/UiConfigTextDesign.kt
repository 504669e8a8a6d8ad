/*
 * Holds the configuration of the text-design tool as a parcelable settings object: the toolbar
 * quick options, the selectable text-design layouts, the option bar and the text color palette.
 * Each of these is a ValueImp-delegated property seeded with a prebuilt default list. The setters
 * replace list contents by calling set on the existing list object rather than assigning a new
 * list. getDefaultLayout and getDefaultTextColor resolve their defaults lazily and cache them. An
 * explicit value wins; otherwise the first suitable list entry is stored, so a default that has
 * already been resolved does not follow later list changes. onCreate trims the option bar for
 * products other than VESDK, and CREATOR rebuilds instances from a Parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCondensed
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrate
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrateSimple
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidthFat
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedBadge
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubble
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubbleComic
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMultiline
import ly.img.android.pesdk.backend.text_design.layout.TextDesignParticles
import ly.img.android.pesdk.backend.text_design.layout.TextDesignRotated
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine
import ly.img.android.pesdk.backend.text_design.layout.TextDesignWatercolor
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextDesignColorItem
import ly.img.android.pesdk.ui.panels.item.TextDesignColorOptionItem
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption
import ly.img.android.pesdk.ui.panels.item.TextDesignItem
import ly.img.android.pesdk.ui.panels.item.TextDesignOption
import ly.img.android.pesdk.ui.panels.item.TextDesignQuickOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.text_design.R
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * The [UiConfigTextDesign] define which text design should shown in the toolbar.
 */
open class UiConfigTextDesign @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /** Holds a list of all items that should be shown. */
    var quickOptionList: DataSourceArrayList<OptionItem> by ValueImp(DataSourceArrayList<OptionItem>()
        .apply {
            // Entries are kept in the order they are added here; each item carries the numeric id
            // passed as its first argument.
            add(TextDesignQuickOption(5))
            add(TextDesignQuickOption(2))
            add(SpaceFillItem(1))
            add(TextDesignInvertOption(0))
            // Only the title comes from the text_design R; the icon is taken from the shared ui R
            // package, which is why it is fully qualified.
            add(ToggleOption(id = 1, titleResId =  R.string.pesdk_textDesign_button_bringToFront, icon = ly.img.android.pesdk.ui.R.drawable.imgly_icon_to_front))
            add(SpaceFillItem(1))
            add(HistoryOption(3, ly.img.android.pesdk.ui.R.drawable.imgly_icon_undo, false))
            add(HistoryOption(4, ly.img.android.pesdk.ui.R.drawable.imgly_icon_redo, false))
        }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /**
     * Although declared val, its contents are replaced through setTextDesignList, which calls set
     * on this same list. Each item pairs a layout class's ID with a title string and an icon. The
     * first entry, TextDesignBlocks, is what getDefaultLayout falls back to when no layout id has
     * been set.
     */
    val textDesignList: DataSourceIdItemList<TextDesignItem> by ValueImp(DataSourceIdItemList<TextDesignItem>().apply {
            add(TextDesignItem(TextDesignBlocks.ID, R.string.pesdk_textDesign_asset_blocks, ImageSource.create(R.drawable.imgly_icon_text_design_blocks)))
            add(TextDesignItem(TextDesignRotated.ID, R.string.pesdk_textDesign_asset_rotated, ImageSource.create(R.drawable.imgly_icon_text_design_rotated)))
            add(TextDesignItem(TextDesignBlocksLight.ID, R.string.pesdk_textDesign_asset_blocksLight, ImageSource.create(R.drawable.imgly_icon_text_design_blocks_light)))
            add(TextDesignItem(TextDesignEqualWidth.ID, R.string.pesdk_textDesign_asset_equalWidth, ImageSource.create(R.drawable.imgly_icon_text_design_equal_width)))
            add(TextDesignItem(TextDesignMasked.ID, R.string.pesdk_textDesign_asset_masked, ImageSource.create(R.drawable.imgly_icon_text_design_masked)))
            add(TextDesignItem(TextDesignCelebrate.ID, R.string.pesdk_textDesign_asset_celebrate, ImageSource.create(R.drawable.imgly_icon_text_design_celebrate)))
            add(TextDesignItem(TextDesignSunshine.ID, R.string.pesdk_textDesign_asset_sunshine, ImageSource.create(R.drawable.imgly_icon_text_design_sunshine)))
            add(TextDesignItem(TextDesignMaskedBadge.ID, R.string.pesdk_textDesign_asset_maskedBadge, ImageSource.create(R.drawable.imgly_icon_text_design_masked_badge)))
            add(TextDesignItem(TextDesignBlocksCondensed.ID, R.string.pesdk_textDesign_asset_blocksCondensed, ImageSource.create(R.drawable.imgly_icon_text_design_blocks_condensed)))
            add(TextDesignItem(TextDesignCelebrateSimple.ID, R.string.pesdk_textDesign_asset_celebrateSimple, ImageSource.create(R.drawable.imgly_icon_text_design_celebrate_simple)))
            add(TextDesignItem(TextDesignEqualWidthFat.ID, R.string.pesdk_textDesign_asset_equalWidthFat, ImageSource.create(R.drawable.imgly_icon_text_design_equal_width_fat)))
            add(TextDesignItem(TextDesignWatercolor.ID, R.string.pesdk_textDesign_asset_watercolor, ImageSource.create(R.drawable.imgly_icon_text_design_watercolor)))
            add(TextDesignItem(TextDesignParticles.ID, R.string.pesdk_textDesign_asset_particles, ImageSource.create(R.drawable.imgly_icon_text_design_particles)))
            add(TextDesignItem(TextDesignMaskedSpeechBubble.ID, R.string.pesdk_textDesign_asset_maskedSpeechBubble, ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble)))
            add(TextDesignItem(TextDesignMaskedSpeechBubbleComic.ID, R.string.pesdk_textDesign_asset_maskedSpeechBubbleComic, ImageSource.create(R.drawable.imgly_icon_text_design_masked_speech_bubble_comic)))
            add(TextDesignItem(TextDesignMultiline.ID, R.string.pesdk_textDesign_asset_multiline, ImageSource.create(R.drawable.imgly_icon_text_design_multiline)))
        }, DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /**
     * With the default list, onCreate removes the id 8 entry for every product except VESDK. That
     * leaves two entries outside VESDK: the color option with id 6 and the layout option with id
     * 7.
     */
    val optionList: DataSourceArrayList<OptionItem> by ValueImp(DataSourceArrayList<OptionItem>()
        .apply {
            add(TextDesignOption(id = 8, titleResId = R.string.pesdk_textDesign_button_duration, imageSrc = ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_option_sprite_duration)))
            // In Kotlin, 0xffffffff is a Long literal because it exceeds Int.MAX_VALUE, so toInt()
            // is needed to get the ARGB Int. It wraps the value to -1.
            add(TextDesignColorOptionItem(6, 0xffffffff.toInt()))
            add(TextDesignOption(id = 7, titleResId = R.string.pesdk_textDesign_button_layout, imageSrc = ImageSource.create(R.drawable.imgly_icon_option_text_design_layout)))
        }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /**
     * Kept private; it is read through textColorList and replaced through setTextColorList.
     * getDefaultTextColor takes the first entry here that is not a ColorPipetteItem, which is the
     * white entry with the default palette.
     */
    private val colorListValue: DataSourceArrayList<ColorItem> by ValueImp(DataSourceArrayList<ColorItem>()
        .apply {
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_whiteColor,         ColorAsset(0xffffffff.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_grayColor,          ColorAsset(0xff7d7d7d.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blackColor,         ColorAsset(0xff000000.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_lightBlueColor,     ColorAsset(0xff66ccff.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_blueColor,          ColorAsset(0xff6686ff.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_purpleColor,        ColorAsset(0xff8666ff.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orchidColor,        ColorAsset(0xffbd67e3.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_pinkColor,          ColorAsset(0xffff65cb.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor,           ColorAsset(0xffe75050.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_orangeColor,        ColorAsset(0xfff28855.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_goldColor,          ColorAsset(0xfffecc66.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_yellowColor,        ColorAsset(0xfffff763.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_oliveColor,         ColorAsset(0xffcbff65.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_greenColor,         ColorAsset(0xff9cef96.toInt())))
            add(TextDesignColorItem(ly.img.android.pesdk.ui.R.string.pesdk_common_title_aquamarinColor,     ColorAsset(0xff54ffea.toInt())))
        }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /**
     * Exposes the palette typed as a plain ArrayList. The getter returns whatever the
     * colorListValue delegate yields.
     */
    val textColorList: ArrayList<ColorItem>
        get() = colorListValue

    /**
     * Uses Int::class.javaObjectType, the boxed java.lang.Integer, so the value can be null. Null
     * means not yet resolved, and getDefaultTextColor fills it on first use.
     */
    private var defaultTextColorValue: Int? by ValueImp(null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)

    /**
     * Stays null until setDefaultLayoutId sets it or getDefaultLayout caches the first layout id.
     */
    private var defaultLayoutIdValue: String? by ValueImp(null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null)

    /**
     * Replaces the palette's contents in place. A default color already cached in
     * defaultTextColorValue is not recomputed from the new list.
     */
    fun setTextColorList(textColorList: ArrayList<ColorItem>) {
        colorListValue.set(textColorList)
    }

    /**
     * The vararg overload spreads the array into a new MutableList before handing it to set.
     */
    fun setTextColorList(vararg textColorList: ColorItem) {
        colorListValue.set(mutableListOf(*textColorList))
    }

    /**
     * A layout id already cached by getDefaultLayout is kept, even if that layout is absent from
     * the new list.
     */
    fun setTextDesignList(textDesignList: List<TextDesignItem>) {
        this.textDesignList.set(textDesignList)
    }

    fun setTextDesignList(vararg textDesignList: TextDesignItem) {
        this.textDesignList.set(mutableListOf(*textDesignList))
    }

    /**
     * Returns this via apply so calls can be chained. The parameter is a non-null Int, so this
     * setter cannot clear the cached color.
     */
    fun setDefaultTextColor(defaultColor: Int) = apply { this.defaultTextColorValue = defaultColor }
    /**
     * Passing null clears the stored id, so the next getDefaultLayout call falls back to the first
     * entry of textDesignList.
     */
    fun setDefaultLayoutId(layoutId: String?) = apply { this.defaultLayoutIdValue = layoutId }

    /**
     * Returns the explicit layout id if set; otherwise it takes the first textDesignList id and
     * stores it. For example, with the default list and nothing set, TextDesignBlocks.ID is cached
     * and returned, and a later reordered setTextDesignList still yields that id. It throws
     * RuntimeException only when no id is set and the list is empty.
     */
    fun getDefaultLayout(): String {
        val defaultIdTextDesign = defaultLayoutIdValue
                ?: if (textDesignList.size > 0) textDesignList[0].id.also {
                    defaultLayoutIdValue = it
                } else throw RuntimeException("The UiConfigTextDesign.textDesignList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultLayoutId((String id)")
        return defaultIdTextDesign
    }

    /** @throws RuntimeException */
    fun getDefaultTextColor(): Int {
        // Takes the first non-pipette color, or the last item if every entry is a pipette
        val defaultTextColor = defaultTextColorValue
                ?: if (colorListValue.size > 0) (colorListValue.find { it !is ColorPipetteItem } ?: colorListValue.last()).data.color.also {
                    // The chosen item's data.color is cached here and reused on later calls. With
                    // the default palette that is white, 0xffffffff, stored as the Int -1. If the
                    // palette holds only pipette items, the last item's color is cached instead.
                    defaultTextColorValue = it
                } else throw RuntimeException("The UiConfigTextDesign.textColorList is empty, please provide at minimum one item or set UiConfigTextDesign.setDefaultTextColor(int color)")
        return defaultTextColor
    }

    /**
     * Reports no non-default values, whatever the lists or cached defaults hold.
     */
    override fun hasNonDefaults(): Boolean = false

    /**
     * super.onCreate() runs first, before the product check. Repeated calls are harmless, since
     * removeAll simply finds no id 8 entry once it is gone.
     */
    override fun onCreate() {
        super.onCreate()
        if (product != IMGLYProduct.VESDK) {
            // The duration option is only kept for VESDK
            optionList.removeAll { it.id == 8 }
        }
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigTextDesign> {
            // Rebuilds the settings through the Parcel constructor, which passes the parcel on to
            // ImglySettings.
            override fun createFromParcel(source: Parcel) = UiConfigTextDesign(source)
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<UiConfigTextDesign?> = arrayOfNulls(size)
        }
    }
}
