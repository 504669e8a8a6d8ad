// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

/** Turns a point on a view of the given size into a MeteringPoint. */
public class MeteringPointFactory {
  private final float width;
  private final float height;

  public MeteringPointFactory(float width, float height) {
    this.width = width;
    this.height = height;
  }

  public final MeteringPoint createPoint(float x, float y) {
    return new MeteringPoint(width > 0 ? x / width : 0f, height > 0 ? y / height : 0f);
  }
}
