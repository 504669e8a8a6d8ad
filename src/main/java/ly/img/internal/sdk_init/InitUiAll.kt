/*
 * Fills the editor's UI configuration with default asset packs and registers the main menu panel
 * and title under the same id. The object's init block adds these to UiState on first access; the
 * init method then sets filter, font, frame, overlay, audio and sticker lists on the matching
 * UiConfig models from the holder. Each step catches NoClassDefFoundError, thrown when a pack
 * class cannot be loaded, so a missing pack skips only its own step.
 */
package ly.img.internal.sdk_init

import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface
import ly.img.android.pesdk.soundstripe.panels.items.SoundstripeAudioCategoryItem
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

object InitUiAll {

    /**
     * Runs once per process, on first access to the object, which includes the first call to init.
     */
    init {
        UiState.addPanel(PanelData("imgly_tool_mainmenu", MenuToolPanel::class.java))
        UiState.addTitle(TitleData("imgly_tool_mainmenu", R.string.pesdk_editor_title_name))
    }

    @JvmStatic
    fun init(stateHandler: SettingsHolderInterface) {

        // Only NoClassDefFoundError is caught; any other exception still propagates and stops the
        // remaining steps.
        try {
            stateHandler.get(UiConfigFilter::class).setFilterList(FilterPackBasic.getFilterPack())
        } catch (ignored: NoClassDefFoundError) {
        }

        try {
            stateHandler.get(UiConfigText::class).fontList = FontPackBasic.getFontPack()
        } catch (ignored: NoClassDefFoundError) {
        }

        try {
            stateHandler.get(UiConfigFrame::class).setFrameList(FramePackBasic.getFramePack())
        } catch (ignored: NoClassDefFoundError) {
        }

        try {
            stateHandler.get(UiConfigOverlay::class).setOverlayList(OverlayPackBasic.getOverlayPack())
        } catch (ignored: NoClassDefFoundError) {
        }

        try {
            stateHandler.get(UiConfigAudio::class)
                    .setAudioTrackLists(arrayOf(SoundstripeAudioCategoryItem()))
        } catch (ignored: NoClassDefFoundError) {
        }

        try {
            // The outer catch covers failing to load the sticker config or list classes; the inner
            // ones drop just one missing pack, and if both are missing an empty list is set.
            val sticker = stateHandler.get(UiConfigSticker::class)
            val list = DataSourceIdItemList<AbstractIdItem>()
            try {
                list.add(StickerPackEmoticons.getStickerCategory())
            } catch (ignored: NoClassDefFoundError) {
            }
            try {
                list.add(StickerPackShapes.getStickerCategory())
            } catch (ignored: NoClassDefFoundError) {
            }
            sticker.setStickerLists(list)
        } catch (ignored: NoClassDefFoundError) {
        }
    }

}
