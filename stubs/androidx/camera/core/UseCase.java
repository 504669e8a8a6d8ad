// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

/** A use case bound to the stand-in camera by ProcessCameraProvider. */
public abstract class UseCase {
  private Camera camera;
  private int targetRotation;

  protected UseCase(int targetRotation) {
    this.targetRotation = targetRotation;
  }

  /** The camera this use case is bound to, or null. */
  public Camera getCamera() {
    return camera;
  }

  public void bindToCamera(Camera camera) {
    this.camera = camera;
  }

  protected int getTargetRotationInternal() {
    return targetRotation;
  }

  protected void setTargetRotationInternal(int rotation) {
    this.targetRotation = rotation;
  }
}
