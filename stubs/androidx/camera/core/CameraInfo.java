// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
  LiveData<ZoomState> getZoomState();

  /** TorchState.ON (1) or TorchState.OFF (0). */
  LiveData<Integer> getTorchState();
}
