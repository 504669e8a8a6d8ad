// Stand-in for the editor's separate asset module FramePackBasic (not in the tree and not on Maven Central):
// its asset list, holding no assets.
package ly.img.android.pesdk.assets.frame.basic;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public final class FramePackBasic {
  private FramePackBasic() {
  }

  public static DataSourceIdItemList<AbstractIdItem> getFramePack() {
    return new DataSourceIdItemList<>();
  }
}
