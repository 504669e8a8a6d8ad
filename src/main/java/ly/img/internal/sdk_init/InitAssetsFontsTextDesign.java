/*
 * Adds sixteen font assets to the holder's AssetConfig in a single addAsset call, listed in
 * alphabetical order of id. Each asset pairs the id by which a font is looked up with the path of
 * its file.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

/** The text-design fonts' init step of SDK_INIT: registers the fonts the text designs name (files in assets/fonts). */
final class InitAssetsFontsTextDesign {
  /**
   * Holds no state; init is static and needs no instance.
   */
  public InitAssetsFontsTextDesign() {}

  /**
   * Each call adds all sixteen again, and AssetConfig decides how a repeated id is treated;
   * nothing is caught here.
   */
  public static void init(SettingsHolderInterface settingsHolder) {
    // Every path is fonts/ plus the id plus .ttf, so imgly_font_rasa_500 reads
    // fonts/imgly_font_rasa_500.ttf. Each weight or style has its own id and file, which is why
    // rasa_500 and rasa_regular are separate entries.
    settingsHolder.getSettingsModel(AssetConfig.class).addAsset(
        new FontAsset("imgly_font_abril_fatface_regular", "fonts/imgly_font_abril_fatface_regular.ttf"),
        new FontAsset("imgly_font_allison_regular", "fonts/imgly_font_allison_regular.ttf"),
        new FontAsset("imgly_font_bungee_inline", "fonts/imgly_font_bungee_inline.ttf"),
        new FontAsset("imgly_font_cookie_regular", "fonts/imgly_font_cookie_regular.ttf"),
        new FontAsset("imgly_font_handycheera_regular", "fonts/imgly_font_handycheera_regular.ttf"),
        new FontAsset("imgly_font_montserrat_light", "fonts/imgly_font_montserrat_light.ttf"),
        new FontAsset("imgly_font_outfit_bold", "fonts/imgly_font_outfit_bold.ttf"),
        new FontAsset("imgly_font_permanent_marker", "fonts/imgly_font_permanent_marker.ttf"),
        new FontAsset("imgly_font_petit_formal_script", "fonts/imgly_font_petit_formal_script.ttf"),
        new FontAsset("imgly_font_rasa_500", "fonts/imgly_font_rasa_500.ttf"),
        new FontAsset("imgly_font_rasa_regular", "fonts/imgly_font_rasa_regular.ttf"),
        new FontAsset("imgly_font_roboto_black", "fonts/imgly_font_roboto_black.ttf"),
        new FontAsset("imgly_font_roboto_black_italic", "fonts/imgly_font_roboto_black_italic.ttf"),
        new FontAsset("imgly_font_roboto_light", "fonts/imgly_font_roboto_light.ttf"),
        new FontAsset("imgly_font_roboto_light_italic", "fonts/imgly_font_roboto_light_italic.ttf"),
        new FontAsset("imgly_font_ultra", "fonts/imgly_font_ultra.ttf"));
  }
}
