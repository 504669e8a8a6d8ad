/*
 * Computes and caches the four side rectangle groups of a patch frame, leaving the geometry of
 * each side to subclasses. setSize must come first: it stores the frame size and derives guide,
 * the strip thickness. It then drops the cached groups so each getter recomputes once on next use.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.AnyThread;

/**
 * Abstract class that calculate the position of each of the frame sides.
 */
public abstract class CustomPatchLayout {
  protected final Rect size = new Rect();
  protected float guide;
  protected float shortSide;

  public static RectF createRectFromSize(float left, float top, float width, float height) {
    return new RectF(left, top, left + width, top + height);
  }

  public abstract CustomPatchLayoutGroup calculateBottomGroup();

  public abstract CustomPatchLayoutGroup calculateLeftGroup();

  public abstract CustomPatchLayoutGroup calculateRightGroup();

  public abstract CustomPatchLayoutGroup calculateTopGroup();

  private CustomPatchLayoutGroup bottomGroup, leftGroup, rightGroup, topGroup;

  /**
   * Computed on the first call after setSize and reused until the next setSize clears it.
   */
  public CustomPatchLayoutGroup getBottomGroup() {
    if (bottomGroup == null) {
      bottomGroup = calculateBottomGroup();
    }
    return bottomGroup;
  }

  public CustomPatchLayoutGroup getLeftGroup() {
    if (leftGroup == null) {
      leftGroup = calculateLeftGroup();
    }
    return leftGroup;
  }

  public CustomPatchLayoutGroup getRightGroup() {
    if (rightGroup == null) {
      rightGroup = calculateRightGroup();
    }
    return rightGroup;
  }


  public CustomPatchLayoutGroup getTopGroup() {
    if (topGroup == null) {
      topGroup = calculateTopGroup();
    }
    return topGroup;
  }


  @AnyThread
  public synchronized void setSize(Rect size, float scale) {
    this.size.set(size);
    shortSide = Math.min(size.width(), size.height());
    // guide is the scale share of the shorter side, rounded up: a 1000x600 size with scale 0.1
    // gives shortSide 600 and guide 60.
    guide = (float) Math.ceil(scale * shortSide);
    bottomGroup = null;
    leftGroup = null;
    rightGroup = null;
    topGroup = null;
  }
}
