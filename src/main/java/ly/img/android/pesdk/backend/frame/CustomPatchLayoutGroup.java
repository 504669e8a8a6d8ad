/*
 * Plain holder of the three rects worked out for one frame side. The public fields start as null
 * until a layout fills them.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.RectF;

/** The areas of one frame side: its start corner, its middle and its end corner (null where the side has none). */
public class CustomPatchLayoutGroup {
  public RectF startImageRect;
  public RectF midImageRect;
  public RectF endImageRect;
}
