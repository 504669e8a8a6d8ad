/*
 * Fills the holder's AssetConfig with the basic filter set in one addAsset call:
 * FilterAsset.NONE_FILER first, then 61 LutColorFilterAsset entries in alphabetical order of id.
 * Each entry pairs a string id with an ImageSource built from a drawable resource id and the
 * literal numbers 5, 5, 128. The id is the drawable's name with any _5_5_128 suffix dropped:
 * imgly_lut_ad1920 uses the drawable imgly_lut_ad1920_5_5_128, while imgly_lut_celsius uses
 * imgly_lut_celsius unchanged. The id strings are not checked by the compiler, so renaming one
 * breaks any lookup that still uses the old string.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.assets.filter.basic.FilterResourceIds;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

/**
 * The basic filter module's init step of SDK_INIT: registers "none" and a lookup-table filter for each LUT drawable
 * (5 x 5 tiles of 128 pixels, as the drawables' _5_5_128 suffix says; the ones without it have the same layout), so
 * that the filter tool finds the asset of the entry picked from FilterPackBasic's list (looked up by id).
 */
final class InitAssetsFilterBasic {
  /**
   * Has no fields to set, and all work is done in the static init, which needs no instance. The
   * constructor is public, but the class itself is package-private, so only code in
   * ly.img.internal.sdk_init can name the class and create one.
   */
  public InitAssetsFilterBasic() {}

  /**
   * Needs a holder whose getSettingsModel returns the AssetConfig. The method keeps no state of
   * its own, so every call adds the full list again and builds 61 new ImageSource objects. If it
   * is called twice with one holder, every id reaches addAsset twice, and AssetConfig, not this
   * code, decides what a repeated id does. All 62 arguments are built before addAsset runs, and
   * nothing is caught here. If getSettingsModel or any ImageSource.create throws, the exception
   * leaves this method and none of the assets is added.
   */
  public static void init(SettingsHolderInterface settingsHolder) {
    // The three numbers are literals and are not read from the drawable, so each table image must
    // really have the layout they describe. With 5 tiles each way of 128 pixels, the image is 5 x
    // 128 = 640 pixels wide and 640 high and holds 25 tiles. Both counts are 5, so their order
    // cannot differ between entries here. The unsuffixed drawables (celsius, chest, fixie, fridge,
    // front, k2, lomo, mellow, sin, texas) get the same three numbers. A new table with another
    // grid needs its own numbers in its own entry, in the constructor's parameter order.
    settingsHolder.getSettingsModel(AssetConfig.class).addAsset(
        FilterAsset.NONE_FILER,
        new LutColorFilterAsset("imgly_lut_ad1920", ImageSource.create(FilterResourceIds.drawable.imgly_lut_ad1920_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_ancient", ImageSource.create(FilterResourceIds.drawable.imgly_lut_ancient_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_bleached", ImageSource.create(FilterResourceIds.drawable.imgly_lut_bleached_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_bleachedblue", ImageSource.create(FilterResourceIds.drawable.imgly_lut_bleachedblue_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_blues", ImageSource.create(FilterResourceIds.drawable.imgly_lut_blues_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_blueshadows", ImageSource.create(FilterResourceIds.drawable.imgly_lut_blueshadows_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_breeze", ImageSource.create(FilterResourceIds.drawable.imgly_lut_breeze_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_bw", ImageSource.create(FilterResourceIds.drawable.imgly_lut_bw_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_celsius", ImageSource.create(FilterResourceIds.drawable.imgly_lut_celsius), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_chest", ImageSource.create(FilterResourceIds.drawable.imgly_lut_chest), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_classic", ImageSource.create(FilterResourceIds.drawable.imgly_lut_classic_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_colorful", ImageSource.create(FilterResourceIds.drawable.imgly_lut_colorful_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_cool", ImageSource.create(FilterResourceIds.drawable.imgly_lut_cool_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_cottoncandy", ImageSource.create(FilterResourceIds.drawable.imgly_lut_cottoncandy_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_creamy", ImageSource.create(FilterResourceIds.drawable.imgly_lut_creamy_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_eighties", ImageSource.create(FilterResourceIds.drawable.imgly_lut_eighties_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_elder", ImageSource.create(FilterResourceIds.drawable.imgly_lut_elder_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_evening", ImageSource.create(FilterResourceIds.drawable.imgly_lut_evening_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_fall", ImageSource.create(FilterResourceIds.drawable.imgly_lut_fall_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_fixie", ImageSource.create(FilterResourceIds.drawable.imgly_lut_fixie), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_food", ImageSource.create(FilterResourceIds.drawable.imgly_lut_food_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_fridge", ImageSource.create(FilterResourceIds.drawable.imgly_lut_fridge), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_front", ImageSource.create(FilterResourceIds.drawable.imgly_lut_front), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_glam", ImageSource.create(FilterResourceIds.drawable.imgly_lut_glam_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_gobblin", ImageSource.create(FilterResourceIds.drawable.imgly_lut_gobblin_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_highcarb", ImageSource.create(FilterResourceIds.drawable.imgly_lut_highcarb_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_highcontrast", ImageSource.create(FilterResourceIds.drawable.imgly_lut_highcontrast_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_k1", ImageSource.create(FilterResourceIds.drawable.imgly_lut_k1_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_k2", ImageSource.create(FilterResourceIds.drawable.imgly_lut_k2), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_k6", ImageSource.create(FilterResourceIds.drawable.imgly_lut_k6_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_kdynamic", ImageSource.create(FilterResourceIds.drawable.imgly_lut_kdynamic_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_keen", ImageSource.create(FilterResourceIds.drawable.imgly_lut_keen_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_lenin", ImageSource.create(FilterResourceIds.drawable.imgly_lut_lenin_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_litho", ImageSource.create(FilterResourceIds.drawable.imgly_lut_litho_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_lomo", ImageSource.create(FilterResourceIds.drawable.imgly_lut_lomo), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_lomo100", ImageSource.create(FilterResourceIds.drawable.imgly_lut_lomo100_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_lucid", ImageSource.create(FilterResourceIds.drawable.imgly_lut_lucid_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_mellow", ImageSource.create(FilterResourceIds.drawable.imgly_lut_mellow), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_neat", ImageSource.create(FilterResourceIds.drawable.imgly_lut_neat_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_nogreen", ImageSource.create(FilterResourceIds.drawable.imgly_lut_nogreen_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_orchid", ImageSource.create(FilterResourceIds.drawable.imgly_lut_orchid_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_pale", ImageSource.create(FilterResourceIds.drawable.imgly_lut_pale_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_pitched", ImageSource.create(FilterResourceIds.drawable.imgly_lut_pitched_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_plate", ImageSource.create(FilterResourceIds.drawable.imgly_lut_plate_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_pola669", ImageSource.create(FilterResourceIds.drawable.imgly_lut_pola669_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_polasx", ImageSource.create(FilterResourceIds.drawable.imgly_lut_polasx_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_pro400", ImageSource.create(FilterResourceIds.drawable.imgly_lut_pro400_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_quozi", ImageSource.create(FilterResourceIds.drawable.imgly_lut_quozi_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_sepiahigh", ImageSource.create(FilterResourceIds.drawable.imgly_lut_sepiahigh_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_settled", ImageSource.create(FilterResourceIds.drawable.imgly_lut_settled_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_seventies", ImageSource.create(FilterResourceIds.drawable.imgly_lut_seventies_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_sin", ImageSource.create(FilterResourceIds.drawable.imgly_lut_sin), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_soft", ImageSource.create(FilterResourceIds.drawable.imgly_lut_soft_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_steel", ImageSource.create(FilterResourceIds.drawable.imgly_lut_steel_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_summer", ImageSource.create(FilterResourceIds.drawable.imgly_lut_summer_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_sunset", ImageSource.create(FilterResourceIds.drawable.imgly_lut_sunset_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_tender", ImageSource.create(FilterResourceIds.drawable.imgly_lut_tender_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_texas", ImageSource.create(FilterResourceIds.drawable.imgly_lut_texas), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_twilight", ImageSource.create(FilterResourceIds.drawable.imgly_lut_twilight_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_winter", ImageSource.create(FilterResourceIds.drawable.imgly_lut_winter_5_5_128), 5, 5, 128),
        new LutColorFilterAsset("imgly_lut_x400", ImageSource.create(FilterResourceIds.drawable.imgly_lut_x400_5_5_128), 5, 5, 128));
  }
}
