/*
 * Collects three view ids of this package's R in the nested IdResources, so callers reach them
 * without using R; the outer class cannot be instantiated.
 */
package ly.img.android.pesdk.ui.text_design;

/** The text-design list's view ids, as the text-design view holders look them up (the ids of R). */
public final class TextDesignResources {
  private TextDesignResources() {
  }

  public static final class IdResources {
    public static final int image = R.id.image;
    public static final int contentHolder = R.id.contentHolder;
    public static final int colorView = R.id.colorView;
  }
}
