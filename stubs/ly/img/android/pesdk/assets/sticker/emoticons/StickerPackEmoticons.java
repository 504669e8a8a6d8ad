// Stand-in for the editor's separate asset module StickerPackEmoticons (not in the tree and not on Maven Central):
// its sticker category, one entry for each emoticon drawable of the in-tree R class (placeholder art in
// res/drawable); InitAssetsStickerEmoticons registers the sticker assets of the same ids.
package ly.img.android.pesdk.assets.sticker.emoticons;

import java.util.Arrays;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

public final class StickerPackEmoticons {
  private StickerPackEmoticons() {
  }

  public static StickerCategoryItem getStickerCategory() {
    return new StickerCategoryItem("imgly_sticker_category_emoticons", R.string.imgly_sticker_category_name_emoticons,
        ImageSource.create(R.drawable.imgly_sticker_emoticons_grin), Arrays.asList(
        item(R.drawable.imgly_sticker_emoticons_alien, "imgly_sticker_emoticons_alien"),
        item(R.drawable.imgly_sticker_emoticons_angel, "imgly_sticker_emoticons_angel"),
        item(R.drawable.imgly_sticker_emoticons_angry, "imgly_sticker_emoticons_angry"),
        item(R.drawable.imgly_sticker_emoticons_anxious, "imgly_sticker_emoticons_anxious"),
        item(R.drawable.imgly_sticker_emoticons_asleep, "imgly_sticker_emoticons_asleep"),
        item(R.drawable.imgly_sticker_emoticons_attention, "imgly_sticker_emoticons_attention"),
        item(R.drawable.imgly_sticker_emoticons_baby_chicken, "imgly_sticker_emoticons_baby_chicken"),
        item(R.drawable.imgly_sticker_emoticons_batman, "imgly_sticker_emoticons_batman"),
        item(R.drawable.imgly_sticker_emoticons_beer, "imgly_sticker_emoticons_beer"),
        item(R.drawable.imgly_sticker_emoticons_blush, "imgly_sticker_emoticons_blush"),
        item(R.drawable.imgly_sticker_emoticons_boxer, "imgly_sticker_emoticons_boxer"),
        item(R.drawable.imgly_sticker_emoticons_business, "imgly_sticker_emoticons_business"),
        item(R.drawable.imgly_sticker_emoticons_chicken, "imgly_sticker_emoticons_chicken"),
        item(R.drawable.imgly_sticker_emoticons_cool, "imgly_sticker_emoticons_cool"),
        item(R.drawable.imgly_sticker_emoticons_cry, "imgly_sticker_emoticons_cry"),
        item(R.drawable.imgly_sticker_emoticons_deceased, "imgly_sticker_emoticons_deceased"),
        item(R.drawable.imgly_sticker_emoticons_devil, "imgly_sticker_emoticons_devil"),
        item(R.drawable.imgly_sticker_emoticons_duckface, "imgly_sticker_emoticons_duckface"),
        item(R.drawable.imgly_sticker_emoticons_furious, "imgly_sticker_emoticons_furious"),
        item(R.drawable.imgly_sticker_emoticons_grin, "imgly_sticker_emoticons_grin"),
        item(R.drawable.imgly_sticker_emoticons_guitar, "imgly_sticker_emoticons_guitar"),
        item(R.drawable.imgly_sticker_emoticons_harry_potter, "imgly_sticker_emoticons_harry_potter"),
        item(R.drawable.imgly_sticker_emoticons_hippie, "imgly_sticker_emoticons_hippie"),
        item(R.drawable.imgly_sticker_emoticons_hitman, "imgly_sticker_emoticons_hitman"),
        item(R.drawable.imgly_sticker_emoticons_humourous, "imgly_sticker_emoticons_humourous"),
        item(R.drawable.imgly_sticker_emoticons_idea, "imgly_sticker_emoticons_idea"),
        item(R.drawable.imgly_sticker_emoticons_impatient, "imgly_sticker_emoticons_impatient"),
        item(R.drawable.imgly_sticker_emoticons_kiss, "imgly_sticker_emoticons_kiss"),
        item(R.drawable.imgly_sticker_emoticons_kisses, "imgly_sticker_emoticons_kisses"),
        item(R.drawable.imgly_sticker_emoticons_laugh, "imgly_sticker_emoticons_laugh"),
        item(R.drawable.imgly_sticker_emoticons_loud_cry, "imgly_sticker_emoticons_loud_cry"),
        item(R.drawable.imgly_sticker_emoticons_loving, "imgly_sticker_emoticons_loving"),
        item(R.drawable.imgly_sticker_emoticons_masked, "imgly_sticker_emoticons_masked"),
        item(R.drawable.imgly_sticker_emoticons_music, "imgly_sticker_emoticons_music"),
        item(R.drawable.imgly_sticker_emoticons_nerd, "imgly_sticker_emoticons_nerd"),
        item(R.drawable.imgly_sticker_emoticons_ninja, "imgly_sticker_emoticons_ninja"),
        item(R.drawable.imgly_sticker_emoticons_not_speaking_to_you, "imgly_sticker_emoticons_not_speaking_to_you"),
        item(R.drawable.imgly_sticker_emoticons_pig, "imgly_sticker_emoticons_pig"),
        item(R.drawable.imgly_sticker_emoticons_pumpkin, "imgly_sticker_emoticons_pumpkin"),
        item(R.drawable.imgly_sticker_emoticons_question, "imgly_sticker_emoticons_question"),
        item(R.drawable.imgly_sticker_emoticons_rabbit, "imgly_sticker_emoticons_rabbit"),
        item(R.drawable.imgly_sticker_emoticons_sad, "imgly_sticker_emoticons_sad"),
        item(R.drawable.imgly_sticker_emoticons_sick, "imgly_sticker_emoticons_sick"),
        item(R.drawable.imgly_sticker_emoticons_skateboard, "imgly_sticker_emoticons_skateboard"),
        item(R.drawable.imgly_sticker_emoticons_skull, "imgly_sticker_emoticons_skull"),
        item(R.drawable.imgly_sticker_emoticons_sleepy, "imgly_sticker_emoticons_sleepy"),
        item(R.drawable.imgly_sticker_emoticons_smile, "imgly_sticker_emoticons_smile"),
        item(R.drawable.imgly_sticker_emoticons_smoking, "imgly_sticker_emoticons_smoking"),
        item(R.drawable.imgly_sticker_emoticons_sobbing, "imgly_sticker_emoticons_sobbing"),
        item(R.drawable.imgly_sticker_emoticons_star, "imgly_sticker_emoticons_star"),
        item(R.drawable.imgly_sticker_emoticons_steaming_furious, "imgly_sticker_emoticons_steaming_furious"),
        item(R.drawable.imgly_sticker_emoticons_sunbathing, "imgly_sticker_emoticons_sunbathing"),
        item(R.drawable.imgly_sticker_emoticons_tired, "imgly_sticker_emoticons_tired"),
        item(R.drawable.imgly_sticker_emoticons_tongue_out_wink, "imgly_sticker_emoticons_tongue_out_wink"),
        item(R.drawable.imgly_sticker_emoticons_wave, "imgly_sticker_emoticons_wave"),
        item(R.drawable.imgly_sticker_emoticons_wide_grin, "imgly_sticker_emoticons_wide_grin"),
        item(R.drawable.imgly_sticker_emoticons_wink, "imgly_sticker_emoticons_wink"),
        item(R.drawable.imgly_sticker_emoticons_wrestler, "imgly_sticker_emoticons_wrestler")));
  }

  private static ImageStickerItem item(int drawable, String id) {
    return new ImageStickerItem(id, ImageSource.create(drawable));
  }
}
