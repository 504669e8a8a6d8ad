// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.video;

/** Which quality to fall back to when the requested one is not supported. */
public final class FallbackStrategy {
  private final Quality quality;
  private final boolean higher;

  private FallbackStrategy(Quality quality, boolean higher) {
    this.quality = quality;
    this.higher = higher;
  }

  public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
    return new FallbackStrategy(quality, false);
  }

  public static FallbackStrategy higherQualityOrLowerThan(Quality quality) {
    return new FallbackStrategy(quality, true);
  }
}
