// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.video;

public final class QualitySelector {
  private final Quality quality;
  private final FallbackStrategy fallback;

  private QualitySelector(Quality quality, FallbackStrategy fallback) {
    this.quality = quality;
    this.fallback = fallback;
  }

  public static QualitySelector from(Quality quality, FallbackStrategy fallbackStrategy) {
    return new QualitySelector(quality, fallbackStrategy);
  }

  public Quality getQuality() {
    return quality;
  }
}
