/*
 * Runs the init step of each listed initializer class in a fixed order against one settings
 * holder. Because each call is to a static method, it also initializes that class, so the static
 * panel and title registrations run in this same order, each only once.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

public class SDK_INIT {
  public static void init(Object holder) {
    // The holder is typed as Object but must be a SettingsHolderInterface; anything else throws
    // ClassCastException before any init step runs.
    SettingsHolderInterface settingsHolder = (SettingsHolderInterface) holder;

    InitUiSticker.init(settingsHolder);
    InitUiAdjustments.init(settingsHolder);
    InitAssetsStickerAnimated.init(settingsHolder);
    InitUiFocus.init(settingsHolder);
    InitBackendTextDesign.init(settingsHolder);
    InitUiBrush.init(settingsHolder);
    InitBackendOverlay.init(settingsHolder);
    InitAssetsFontsTextDesign.init(settingsHolder);
    InitAssetsStickerShape.init(settingsHolder);
    InitAssetsFrameBasic.init(settingsHolder);
    InitAssetsFontShared.init(settingsHolder);
    InitUiFrame.init(settingsHolder);
    InitBackendSmartSticker.init(settingsHolder);
    InitUiOverlay.init(settingsHolder);
    InitUiCore.init(settingsHolder);
    InitAssetsFontBasic.init(settingsHolder);
    InitUiVideoTrim.init(settingsHolder);
    InitUiText.init(settingsHolder);
    InitUiFilter.init(settingsHolder);
    InitAssetsStickerEmoticons.init(settingsHolder);
    InitUiTextDesign.init(settingsHolder);
    InitUiSpriteDuration.init(settingsHolder);
    InitAssetsFilterBasic.init(settingsHolder);
    InitUiTransform.init(settingsHolder);
    InitUiAll.init(settingsHolder);
    InitBackendFrame.init(settingsHolder);
    InitAssetsFontSmartSticker.init(settingsHolder);
    InitAssetsOverlayBasic.init(settingsHolder);
  }

}
