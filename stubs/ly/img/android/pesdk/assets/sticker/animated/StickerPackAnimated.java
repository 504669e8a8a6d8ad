// Stand-in for the editor's separate asset module StickerPackAnimated (not in the tree and not on Maven Central):
// its sticker category, holding no stickers.
package ly.img.android.pesdk.assets.sticker.animated;

import java.util.Collections;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

public final class StickerPackAnimated {
  private StickerPackAnimated() {
  }

  public static StickerCategoryItem getStickerCategory() {
    return new StickerCategoryItem("imgly_sticker_category_animated", 0, null, Collections.emptyList());
  }
}
