// Stand-in for the editor's separate asset module FontPackBasic (not in the tree and not on Maven Central):
// its font list, one entry for each font the code names (the text designs' and smart stickers' fonts, whose
// assets InitAssetsFontsTextDesign and InitAssetsFontSmartSticker register; files are copies of DejaVu fonts).
package ly.img.android.pesdk.assets.font.basic;

import java.util.Arrays;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public final class FontPackBasic {
  private FontPackBasic() {
  }

  public static DataSourceIdItemList<AbstractIdItem> getFontPack() {
    return new DataSourceIdItemList<>(Arrays.<AbstractIdItem>asList(
        new FontItem("imgly_font_abril_fatface_regular", "Abril Fatface Regular"),
        new FontItem("imgly_font_allison_regular", "Allison Regular"),
        new FontItem("imgly_font_bungee_inline", "Bungee Inline"),
        new FontItem("imgly_font_cookie_regular", "Cookie Regular"),
        new FontItem("imgly_font_handycheera_regular", "Handycheera Regular"),
        new FontItem("imgly_font_montserrat_light", "Montserrat Light"),
        new FontItem("imgly_font_nunito_bold", "Nunito Bold"),
        new FontItem("imgly_font_open_sans_bold", "Open Sans Bold"),
        new FontItem("imgly_font_outfit_bold", "Outfit Bold"),
        new FontItem("imgly_font_permanent_marker", "Permanent Marker"),
        new FontItem("imgly_font_petit_formal_script", "Petit Formal Script"),
        new FontItem("imgly_font_rasa_500", "Rasa 500"),
        new FontItem("imgly_font_rasa_regular", "Rasa Regular"),
        new FontItem("imgly_font_roboto_black", "Roboto Black"),
        new FontItem("imgly_font_roboto_black_italic", "Roboto Black Italic"),
        new FontItem("imgly_font_roboto_light", "Roboto Light"),
        new FontItem("imgly_font_roboto_light_italic", "Roboto Light Italic"),
        new FontItem("imgly_font_ultra", "Ultra")));
  }
}
