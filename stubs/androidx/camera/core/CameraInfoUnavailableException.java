// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here. Only the members the app calls.
package androidx.camera.core;

/** Thrown when the camera's information can't be read. */
public class CameraInfoUnavailableException extends Exception {
  public CameraInfoUnavailableException(String message) {
    super(message);
  }
}
