// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.video;

public final class Quality {
  public static final Quality SD = new Quality("SD");
  public static final Quality HD = new Quality("HD");
  public static final Quality FHD = new Quality("FHD");
  public static final Quality UHD = new Quality("UHD");
  public static final Quality LOWEST = new Quality("LOWEST");
  public static final Quality HIGHEST = new Quality("HIGHEST");

  private final String name;

  private Quality(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
