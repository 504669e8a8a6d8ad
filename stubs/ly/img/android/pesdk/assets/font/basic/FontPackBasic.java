// Stand-in for the editor's separate asset module FontPackBasic (not in the tree and not on Maven Central):
// its asset list, holding no assets.
package ly.img.android.pesdk.assets.font.basic;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public final class FontPackBasic {
  private FontPackBasic() {
  }

  public static DataSourceIdItemList<AbstractIdItem> getFontPack() {
    return new DataSourceIdItemList<>();
  }
}
