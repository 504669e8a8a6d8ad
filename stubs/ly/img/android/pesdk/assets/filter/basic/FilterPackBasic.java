// Stand-in for the editor's separate asset module FilterPackBasic (not in the tree and not on Maven Central):
// its filter list, "none" and one entry for each lookup-table drawable of the in-tree R holder FilterResourceIds
// (placeholder art in res/drawable), named by its pesdk_filter_asset_* string; InitAssetsFilterBasic registers the
// filter assets of the same ids. The duotone filters are left out.
package ly.img.android.pesdk.assets.filter.basic;

import java.util.Arrays;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FilterItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Each call to getFilterPack builds a new DataSourceIdItemList, so callers never share one
 * instance. It holds 62 FilterItems: the "imgly_filter_none" entry comes first, then 61
 * "imgly_lut_" entries ordered by id. Each item pairs its id with a string resource id from
 * FilterResourceIds. The private constructor keeps the class from being instantiated.
 */
public final class FilterPackBasic {
  private FilterPackBasic() {
  }

  public static DataSourceIdItemList<AbstractIdItem> getFilterPack() {
    DataSourceIdItemList<AbstractIdItem> list = new DataSourceIdItemList<>();
    list.addAll(Arrays.<AbstractIdItem>asList(
        new FilterItem("imgly_filter_none", FilterResourceIds.string.pesdk_filter_asset_none),
        new FilterItem("imgly_lut_ad1920", FilterResourceIds.string.pesdk_filter_asset_ad1920),
        new FilterItem("imgly_lut_ancient", FilterResourceIds.string.pesdk_filter_asset_ancient),
        new FilterItem("imgly_lut_bleached", FilterResourceIds.string.pesdk_filter_asset_bleached),
        new FilterItem("imgly_lut_bleachedblue", FilterResourceIds.string.pesdk_filter_asset_bBlue),
        new FilterItem("imgly_lut_blues", FilterResourceIds.string.pesdk_filter_asset_blues),
        new FilterItem("imgly_lut_blueshadows", FilterResourceIds.string.pesdk_filter_asset_blueShade),
        new FilterItem("imgly_lut_breeze", FilterResourceIds.string.pesdk_filter_asset_breeze),
        new FilterItem("imgly_lut_bw", FilterResourceIds.string.pesdk_filter_asset_bw),
        new FilterItem("imgly_lut_celsius", FilterResourceIds.string.pesdk_filter_asset_celsius),
        new FilterItem("imgly_lut_chest", FilterResourceIds.string.pesdk_filter_asset_chest),
        new FilterItem("imgly_lut_classic", FilterResourceIds.string.pesdk_filter_asset_classic),
        new FilterItem("imgly_lut_colorful", FilterResourceIds.string.pesdk_filter_asset_colorful),
        new FilterItem("imgly_lut_cool", FilterResourceIds.string.pesdk_filter_asset_cool),
        new FilterItem("imgly_lut_cottoncandy", FilterResourceIds.string.pesdk_filter_asset_candy),
        new FilterItem("imgly_lut_creamy", FilterResourceIds.string.pesdk_filter_asset_creamy),
        new FilterItem("imgly_lut_eighties", FilterResourceIds.string.pesdk_filter_asset_80s),
        new FilterItem("imgly_lut_elder", FilterResourceIds.string.pesdk_filter_asset_elder),
        new FilterItem("imgly_lut_evening", FilterResourceIds.string.pesdk_filter_asset_evening),
        new FilterItem("imgly_lut_fall", FilterResourceIds.string.pesdk_filter_asset_fall),
        new FilterItem("imgly_lut_fixie", FilterResourceIds.string.pesdk_filter_asset_fixie),
        new FilterItem("imgly_lut_food", FilterResourceIds.string.pesdk_filter_asset_food),
        new FilterItem("imgly_lut_fridge", FilterResourceIds.string.pesdk_filter_asset_fridge),
        new FilterItem("imgly_lut_front", FilterResourceIds.string.pesdk_filter_asset_front),
        new FilterItem("imgly_lut_glam", FilterResourceIds.string.pesdk_filter_asset_glam),
        new FilterItem("imgly_lut_gobblin", FilterResourceIds.string.pesdk_filter_asset_goblin),
        new FilterItem("imgly_lut_highcarb", FilterResourceIds.string.pesdk_filter_asset_carb),
        new FilterItem("imgly_lut_highcontrast", FilterResourceIds.string.pesdk_filter_asset_hicon),
        new FilterItem("imgly_lut_k1", FilterResourceIds.string.pesdk_filter_asset_k1),
        new FilterItem("imgly_lut_k2", FilterResourceIds.string.pesdk_filter_asset_k2),
        new FilterItem("imgly_lut_k6", FilterResourceIds.string.pesdk_filter_asset_k6),
        new FilterItem("imgly_lut_kdynamic", FilterResourceIds.string.pesdk_filter_asset_dynamic),
        new FilterItem("imgly_lut_keen", FilterResourceIds.string.pesdk_filter_asset_keen),
        new FilterItem("imgly_lut_lenin", FilterResourceIds.string.pesdk_filter_asset_lenin),
        new FilterItem("imgly_lut_litho", FilterResourceIds.string.pesdk_filter_asset_litho),
        new FilterItem("imgly_lut_lomo", FilterResourceIds.string.pesdk_filter_asset_lomo),
        new FilterItem("imgly_lut_lomo100", FilterResourceIds.string.pesdk_filter_asset_lomo100),
        new FilterItem("imgly_lut_lucid", FilterResourceIds.string.pesdk_filter_asset_lucid),
        new FilterItem("imgly_lut_mellow", FilterResourceIds.string.pesdk_filter_asset_mellow),
        new FilterItem("imgly_lut_neat", FilterResourceIds.string.pesdk_filter_asset_neat),
        new FilterItem("imgly_lut_nogreen", FilterResourceIds.string.pesdk_filter_asset_noGreen),
        new FilterItem("imgly_lut_orchid", FilterResourceIds.string.pesdk_filter_asset_orchid),
        new FilterItem("imgly_lut_pale", FilterResourceIds.string.pesdk_filter_asset_pale),
        new FilterItem("imgly_lut_pitched", FilterResourceIds.string.pesdk_filter_asset_pitched),
        new FilterItem("imgly_lut_plate", FilterResourceIds.string.pesdk_filter_asset_plate),
        new FilterItem("imgly_lut_pola669", FilterResourceIds.string.pesdk_filter_asset_669),
        new FilterItem("imgly_lut_polasx", FilterResourceIds.string.pesdk_filter_asset_sx),
        new FilterItem("imgly_lut_pro400", FilterResourceIds.string.pesdk_filter_asset_pro400),
        new FilterItem("imgly_lut_quozi", FilterResourceIds.string.pesdk_filter_asset_quozi),
        new FilterItem("imgly_lut_sepiahigh", FilterResourceIds.string.pesdk_filter_asset_sepiaHigh),
        new FilterItem("imgly_lut_settled", FilterResourceIds.string.pesdk_filter_asset_settled),
        new FilterItem("imgly_lut_seventies", FilterResourceIds.string.pesdk_filter_asset_70s),
        new FilterItem("imgly_lut_sin", FilterResourceIds.string.pesdk_filter_asset_sin),
        new FilterItem("imgly_lut_soft", FilterResourceIds.string.pesdk_filter_asset_soft),
        new FilterItem("imgly_lut_steel", FilterResourceIds.string.pesdk_filter_asset_steel),
        new FilterItem("imgly_lut_summer", FilterResourceIds.string.pesdk_filter_asset_summer),
        new FilterItem("imgly_lut_sunset", FilterResourceIds.string.pesdk_filter_asset_sunset),
        new FilterItem("imgly_lut_tender", FilterResourceIds.string.pesdk_filter_asset_tender),
        new FilterItem("imgly_lut_texas", FilterResourceIds.string.pesdk_filter_asset_texas),
        new FilterItem("imgly_lut_twilight", FilterResourceIds.string.pesdk_filter_asset_twilight),
        new FilterItem("imgly_lut_winter", FilterResourceIds.string.pesdk_filter_asset_winter),
        new FilterItem("imgly_lut_x400", FilterResourceIds.string.pesdk_filter_asset_x400)));
    return list;
  }
}
