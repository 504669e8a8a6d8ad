// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

public final class FocusMeteringAction {
  public static final int FLAG_AF = 1;
  public static final int FLAG_AE = 2;
  public static final int FLAG_AWB = 4;

  private final MeteringPoint point;
  private final int flags;

  private FocusMeteringAction(Builder builder) {
    this.point = builder.point;
    this.flags = builder.flags;
  }

  public MeteringPoint getPoint() {
    return point;
  }

  public int getFlags() {
    return flags;
  }

  public static class Builder {
    private final MeteringPoint point;
    private final int flags;

    /** Focus, exposure and white balance all metered at the point. */
    public Builder(MeteringPoint point) {
      this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
    }

    public Builder(MeteringPoint point, int meteringMode) {
      this.point = point;
      this.flags = meteringMode;
    }

    public FocusMeteringAction build() {
      return new FocusMeteringAction(this);
    }
  }
}
