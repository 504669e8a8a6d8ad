// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.video;

/** Events of one recording: Start when it begins, Finalize when its file is complete. */
public abstract class VideoRecordEvent {
  public static final int ERROR_NONE = 0;
  public static final int ERROR_UNKNOWN = 1;

  VideoRecordEvent() {}

  public static final class Start extends VideoRecordEvent {
    Start() {}
  }

  public static final class Finalize extends VideoRecordEvent {
    private final int error;

    Finalize(int error) {
      this.error = error;
    }

    public boolean hasError() {
      return error != ERROR_NONE;
    }

    public int getError() {
      return error;
    }
  }
}
