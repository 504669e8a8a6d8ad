// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

import android.graphics.PointF;
import android.util.Rational;

/** Turns a point on a view into a MeteringPoint: by default on a view of the given size, else as a subclass converts it. */
public class MeteringPointFactory {
  private static final float DEFAULT_POINT_SIZE = 0.15f;

  private final float width;
  private final float height;

  public MeteringPointFactory(float width, float height) {
    this.width = width;
    this.height = height;
  }

  /** For a subclass that converts points itself (convertPoint); the aspect ratio is the surface's, or null. */
  protected MeteringPointFactory(Rational surfaceAspectRatio) {
    // This stub drops the aspect ratio, but CameraX keeps it and puts it on every point the
    // factory creates.
    this(0f, 0f);
  }

  /** The share of the preview a metering point covers when no size is given. */
  public static float getDefaultPointSize() {
    return DEFAULT_POINT_SIZE;
  }

  /** The point in the 0..1 range of the preview's width and height. */
  protected PointF convertPoint(float x, float y) {
    return new PointF(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f);
  }

  public final MeteringPoint createPoint(float x, float y) {
    return createPoint(x, y, DEFAULT_POINT_SIZE);
  }

  public final MeteringPoint createPoint(float x, float y, float size) {
    PointF point = convertPoint(x, y);
    return new MeteringPoint(point.x, point.y, size);
  }
}
