// Stand-in for the editor's separate asset module StickerPackEmoticons (not in the tree and not on Maven Central):
// its sticker category, holding no stickers.
package ly.img.android.pesdk.assets.sticker.emoticons;

import java.util.Collections;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

public final class StickerPackEmoticons {
  private StickerPackEmoticons() {
  }

  public static StickerCategoryItem getStickerCategory() {
    return new StickerCategoryItem("imgly_sticker_category_emoticons", 0, null, Collections.emptyList());
  }
}
