/*
 * Gathers three view ids of this package's R in the nested IdResources; the private constructor
 * keeps the outer class from being instantiated.
 */
package ly.img.android.pesdk.ui.text;

/** The font preview's view ids, as FontPreviewViewHolder looks them up (the ids of R). */
public final class TextResourceIds {
  private TextResourceIds() {
  }

  public static final class IdResources {
    public static final int text = R.id.text;
    public static final int label = R.id.label;
    public static final int contentHolder = R.id.contentHolder;
  }
}
