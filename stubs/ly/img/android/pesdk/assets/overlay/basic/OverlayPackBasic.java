// Stand-in for the editor's separate asset module OverlayPackBasic (not in the tree and not on Maven Central):
// its asset list, holding no assets.
package ly.img.android.pesdk.assets.overlay.basic;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public final class OverlayPackBasic {
  private OverlayPackBasic() {
  }

  public static DataSourceIdItemList<AbstractIdItem> getOverlayPack() {
    return new DataSourceIdItemList<>();
  }
}
