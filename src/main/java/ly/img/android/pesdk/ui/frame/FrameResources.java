/*
 * Collects three R ids as static constants for frame list code; the private constructor keeps the
 * outer class from being instantiated.
 */
package ly.img.android.pesdk.ui.frame;

import ly.img.android.pesdk.ui.R;

/** The frame list's view ids, as the frame view holder looks them up (the ids of the UI's R). */
public final class FrameResources {
  private FrameResources() {
  }

  public static final class IdResources {
    public static final int image = R.id.image;
    public static final int label = R.id.label;
    public static final int contentHolder = R.id.contentHolder;
  }
}
