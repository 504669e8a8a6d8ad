// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/**
 * A bound preview's request for a Surface of the given resolution. The stand-in sensor is mounted at 90
 * degrees, so its frames need that turn less the display's rotation; the Surface is handed back (its
 * result told) when the preview is unbound.
 */
public final class SurfaceRequest {
  private static final int SENSOR_ORIENTATION = 90;

  private final Size resolution;
  private final Camera camera;
  private final int targetRotation;
  private Surface surface;
  private Executor resultExecutor;
  private Consumer<Result> resultListener;

  SurfaceRequest(Size resolution, Camera camera, int targetRotation) {
    this.resolution = resolution;
    this.camera = camera;
    this.targetRotation = targetRotation;
  }

  public Size getResolution() {
    return resolution;
  }

  public Camera getCamera() {
    return camera;
  }

  /** Tells the listener (on the executor) how the frames must be turned to show upright. */
  public void setTransformationInfoListener(Executor executor, TransformationInfoListener listener) {
    // This stub computes the rotation once from the rotation the request was made with; CameraX
    // tells the listener again when the target rotation changes.
    int rotationDegrees = (SENSOR_ORIENTATION - targetRotation * 90 + 360) % 360;
    executor.execute(() -> listener.onTransformationInfoUpdate(new TransformationInfo(rotationDegrees, targetRotation)));
  }

  /** The stand-in device draws into the given Surface until the preview is unbound. */
  public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
    this.surface = surface;
    this.resultExecutor = executor;
    this.resultListener = resultListener;
  }

  /** The device is done with the Surface. */
  void finish() {
    // A Surface provided after finish never gets a result in this stub, but CameraX answers it
    // with RESULT_REQUEST_CANCELLED.
    if (resultListener != null) {
      Result result = new Result(Result.RESULT_SURFACE_USED_SUCCESSFULLY, surface);
      Consumer<Result> listener = resultListener;
      resultListener = null;
      resultExecutor.execute(() -> listener.accept(result));
    }
  }

  public interface TransformationInfoListener {
    void onTransformationInfoUpdate(TransformationInfo transformationInfo);
  }

  public static final class TransformationInfo {
    private final int rotationDegrees;
    private final int targetRotation;

    TransformationInfo(int rotationDegrees, int targetRotation) {
      this.rotationDegrees = rotationDegrees;
      this.targetRotation = targetRotation;
    }

    public int getRotationDegrees() {
      return rotationDegrees;
    }

    public int getTargetRotation() {
      return targetRotation;
    }
  }

  public static final class Result {
    public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;

    private final int resultCode;
    private final Surface surface;

    Result(int resultCode, Surface surface) {
      this.resultCode = resultCode;
      this.surface = surface;
    }

    public int getResultCode() {
      return resultCode;
    }

    public Surface getSurface() {
      return surface;
    }
  }
}
