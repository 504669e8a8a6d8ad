// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

/** A running recording: its file holds a short plain record, finished when the recording is closed. */
public final class Recording implements AutoCloseable {
  private final File file;
  private final Executor executor;
  private final Consumer<VideoRecordEvent> listener;
  private final long startedAt = System.currentTimeMillis();
  private boolean closed;

  Recording(File file, Executor executor, Consumer<VideoRecordEvent> listener) {
    this.file = file;
    this.executor = executor;
    this.listener = listener;
    executor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
  }

  public void stop() {
    close();
  }

  @Override
  public void close() {
    if (closed) {
      return;
    }
    closed = true;
    int error = VideoRecordEvent.ERROR_NONE;
    String record = "stand-in recording, " + (System.currentTimeMillis() - startedAt) + " ms\n";
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(record.getBytes(StandardCharsets.US_ASCII));
    } catch (IOException e) {
      error = VideoRecordEvent.ERROR_UNKNOWN;
    }
    int result = error;
    executor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(result)));
  }
}
