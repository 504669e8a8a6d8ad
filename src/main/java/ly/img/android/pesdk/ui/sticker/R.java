package ly.img.android.pesdk.ui.sticker;

/**
 * Resource ids of the sticker tool: its strings (res/values/edit.xml, pinned in public_edit.xml), and its panel and
 * list-entry layouts with the panel's views (res/layout/imgly_panel_tool_sticker.xml, imgly_list_item_sticker*.xml).
 */
public final class R {
  private R() {
  }

  public static final class layout {
    public static final int imgly_panel_tool_sticker = ly.img.android.pesdk.ui.R.layout.imgly_panel_tool_sticker;
    public static final int imgly_list_item_sticker = ly.img.android.pesdk.ui.R.layout.imgly_list_item_sticker;
    public static final int imgly_list_item_sticker_category = ly.img.android.pesdk.ui.R.layout.imgly_list_item_sticker_category;

    private layout() {
    }
  }

  public static final class id {
    public static final int grid = ly.img.android.pesdk.ui.R.id.grid;
    public static final int expandView = ly.img.android.pesdk.ui.R.id.expandView;
    public static final int custom_stickers_container = ly.img.android.pesdk.ui.R.id.custom_stickers_container;

    private id() {
    }
  }

  public static final class string {
    public static final int pesdk_sticker_button_add = 0x7f130e00;
    public static final int pesdk_sticker_button_bringToFront = 0x7f130e01;
    public static final int pesdk_sticker_button_delete = 0x7f130e02;
    public static final int pesdk_sticker_button_flipH = 0x7f130e03;
    public static final int pesdk_sticker_button_remove_bg = 0x7f130e04;
    public static final int pesdk_sticker_category_name_custom = 0x7f130e05;

    private string() {
    }
  }
}
