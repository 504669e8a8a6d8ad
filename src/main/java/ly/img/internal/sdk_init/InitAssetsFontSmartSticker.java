/*
 * Adds two font assets to the holder's AssetConfig in one call, each pairing an id with a path
 * string.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

/** The smart-sticker fonts' init step of SDK_INIT: registers the fonts the smart stickers name (files in assets/fonts). */
final class InitAssetsFontSmartSticker {
  public InitAssetsFontSmartSticker() {}

  public static void init(SettingsHolderInterface settingsHolder) {
    // Each path is fonts/ plus the id plus .ttf, so imgly_font_open_sans_bold reads
    // fonts/imgly_font_open_sans_bold.ttf.
    settingsHolder.getSettingsModel(AssetConfig.class).addAsset(
        new FontAsset("imgly_font_nunito_bold", "fonts/imgly_font_nunito_bold.ttf"),
        new FontAsset("imgly_font_open_sans_bold", "fonts/imgly_font_open_sans_bold.ttf"));
  }
}
