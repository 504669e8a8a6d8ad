package ly.img.android.pesdk.ui.sticker;

/** Resource ids of the sticker tool's strings (res/values/edit.xml, pinned in public_edit.xml). */
public final class R {
  private R() {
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
