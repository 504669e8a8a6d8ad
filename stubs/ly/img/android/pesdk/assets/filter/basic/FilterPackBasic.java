// Stand-in for the editor's separate asset module FilterPackBasic (not in the tree and not on Maven Central):
// its asset list, holding no assets.
package ly.img.android.pesdk.assets.filter.basic;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public final class FilterPackBasic {
  private FilterPackBasic() {
  }

  public static DataSourceIdItemList<AbstractIdItem> getFilterPack() {
    return new DataSourceIdItemList<>();
  }
}
