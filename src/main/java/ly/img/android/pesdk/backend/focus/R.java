package ly.img.android.pesdk.backend.focus;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int imgly_icon_focus_center_thumb = 2131231367;

    public static final int imgly_icon_focus_gradient_thumb = 2131231368;
  }
}
