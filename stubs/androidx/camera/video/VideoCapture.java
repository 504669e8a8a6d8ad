// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.video;

import android.view.Surface;

import androidx.camera.core.UseCase;

public final class VideoCapture<T extends VideoOutput> extends UseCase {
  private final T output;

  private VideoCapture(T output) {
    super(Surface.ROTATION_0);
    this.output = output;
  }

  public static <T extends VideoOutput> VideoCapture<T> withOutput(T videoOutput) {
    return new VideoCapture<>(videoOutput);
  }

  public T getOutput() {
    return output;
  }

  public void setTargetRotation(int rotation) {
    setTargetRotationInternal(rotation);
  }

  public int getTargetRotation() {
    return getTargetRotationInternal();
  }
}
