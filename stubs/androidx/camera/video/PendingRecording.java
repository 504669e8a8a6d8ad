// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
  private final FileOutputOptions options;
  private boolean audio;

  PendingRecording(FileOutputOptions options) {
    this.options = options;
  }

  public PendingRecording withAudioEnabled() {
    // This stub has no permission check, but CameraX throws SecurityException when RECORD_AUDIO is
    // not granted.
    audio = true;
    return this;
  }

  public Recording start(Executor listenerExecutor, Consumer<VideoRecordEvent> listener) {
    return new Recording(options.getFile(), listenerExecutor, listener);
  }
}
