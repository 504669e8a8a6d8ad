// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

/** A point on the preview, in the 0..1 range of its width and height. */
public class MeteringPoint {
  private final float x;
  private final float y;
  private final float size;

  public MeteringPoint(float x, float y) {
    this(x, y, MeteringPointFactory.getDefaultPointSize());
  }

  public MeteringPoint(float x, float y, float size) {
    this.x = x;
    this.y = y;
    this.size = size;
  }

  /** The share of the preview the point covers. */
  public float getSize() {
    return size;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
