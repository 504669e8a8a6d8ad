// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.video;

import java.io.File;

public final class FileOutputOptions {
  private final File file;

  private FileOutputOptions(File file) {
    this.file = file;
  }

  public File getFile() {
    return file;
  }

  public static final class Builder {
    private final File file;

    public Builder(File file) {
      this.file = file;
    }

    public FileOutputOptions build() {
      return new FileOutputOptions(file);
    }
  }
}
