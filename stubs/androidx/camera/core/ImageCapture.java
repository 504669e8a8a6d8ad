// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/** Photo capture: takePicture writes a plain solid picture of the target aspect ratio to the given file. */
public final class ImageCapture extends UseCase {
  public static final int FLASH_MODE_AUTO = 0;
  public static final int FLASH_MODE_ON = 1;
  public static final int FLASH_MODE_OFF = 2;
  public static final int ERROR_UNKNOWN = 0;
  public static final int ERROR_FILE_IO = 1;
  public static final int ERROR_CAMERA_CLOSED = 3;

  private final int targetAspectRatio;
  private int flashMode;

  private ImageCapture(Builder builder) {
    super(builder.targetRotation);
    this.targetAspectRatio = builder.targetAspectRatio;
    this.flashMode = builder.flashMode;
  }

  public void setTargetRotation(int rotation) {
    setTargetRotationInternal(rotation);
  }

  public int getTargetRotation() {
    return getTargetRotationInternal();
  }

  /**
   * The flash mode is stored but never read, so takePicture writes the same picture whatever it
   * is; CameraX fires the flash as the mode asks.
   */
  public void setFlashMode(int flashMode) {
    this.flashMode = flashMode;
  }

  public int getFlashMode() {
    return flashMode;
  }

  public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
    if (getCamera() == null) {
      executor.execute(() -> callback.onError(
          new ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null)));
      return;
    }
    executor.execute(() -> {
      File file = options.getFile();
      boolean wide = targetAspectRatio == AspectRatio.RATIO_16_9;
      boolean portrait = getTargetRotation() % 2 == 0;
      int longSide = 640;
      int shortSide = wide ? 360 : 480;
      Bitmap picture = Bitmap.createBitmap(portrait ? shortSide : longSide, portrait ? longSide : shortSide,
          Bitmap.Config.ARGB_8888);
      picture.eraseColor(Color.rgb(96, 125, 139));
      try (OutputStream out = file != null ? new FileOutputStream(file) : options.getOutputStream()) {
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
      } catch (IOException e) {
        callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write " + (file != null ? file : "the stream"), e));
        return;
      } finally {
        picture.recycle();
      }
      callback.onImageSaved(new OutputFileResults(file != null ? Uri.fromFile(file) : null));
    });
  }

  public interface OnImageSavedCallback {
    void onImageSaved(OutputFileResults outputFileResults);

    void onError(ImageCaptureException exception);
  }

  public static final class OutputFileResults {
    private final Uri savedUri;

    public OutputFileResults(Uri savedUri) {
      this.savedUri = savedUri;
    }

    public Uri getSavedUri() {
      return savedUri;
    }
  }

  public static final class OutputFileOptions {
    private final File file;
    private final OutputStream outputStream;

    private OutputFileOptions(File file, OutputStream outputStream) {
      this.file = file;
      this.outputStream = outputStream;
    }

    public File getFile() {
      return file;
    }

    public OutputStream getOutputStream() {
      return outputStream;
    }

    public static final class Builder {
      private final File file;
      private final OutputStream outputStream;

      public Builder(File file) {
        this.file = file;
        this.outputStream = null;
      }

      public Builder(OutputStream outputStream) {
        this.file = null;
        this.outputStream = outputStream;
      }

      public OutputFileOptions build() {
        return new OutputFileOptions(file, outputStream);
      }
    }
  }

  public static final class Builder {
    private int targetAspectRatio = AspectRatio.RATIO_4_3;
    /**
     * An unset rotation stays 0 in this stub, but CameraX defaults it to the default display's
     * rotation when the use case is created.
     */
    private int targetRotation;
    private int flashMode = FLASH_MODE_OFF;

    public Builder setTargetAspectRatio(int aspectRatio) {
      this.targetAspectRatio = aspectRatio;
      return this;
    }

    public Builder setTargetRotation(int rotation) {
      this.targetRotation = rotation;
      return this;
    }

    public Builder setFlashMode(int flashMode) {
      this.flashMode = flashMode;
      return this;
    }

    /** The stand-in device takes the lens from the provider it is bound with. */
    public Builder setCameraSelector(CameraSelector cameraSelector) {
      return this;
    }

    public ImageCapture build() {
      return new ImageCapture(this);
    }
  }
}
