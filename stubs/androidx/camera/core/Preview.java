// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

import android.util.Size;

/**
 * The preview use case: once it is bound to a camera and has a surface provider, the provider gets a
 * SurfaceRequest of the stand-in sensor's size (landscape, of the target aspect ratio).
 */
public final class Preview extends UseCase {
  /** Receives the preview picture: it answers a request with a Surface to draw into. */
  public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
  }

  private final int targetAspectRatio;
  private SurfaceProvider surfaceProvider;
  private SurfaceRequest request;

  private Preview(Builder builder) {
    super(builder.targetRotation);
    this.targetAspectRatio = builder.targetAspectRatio;
  }

  public void setSurfaceProvider(SurfaceProvider provider) {
    // This stub has no main-thread check, and a null provider leaves the current request
    // unfinished; CameraX requires the main thread and stops the preview on null.
    this.surfaceProvider = provider;
    if (provider != null && getCamera() != null) {
      provider.onSurfaceRequested(newRequest(getCamera()));
    }
  }

  @Override
  public void bindToCamera(Camera camera) {
    if (camera == null && request != null) {
      request.finish();
      request = null;
    }
    super.bindToCamera(camera);
    if (surfaceProvider != null && camera != null) {
      surfaceProvider.onSurfaceRequested(newRequest(camera));
    }
  }

  private SurfaceRequest newRequest(Camera camera) {
    if (request != null) {
      request.finish();
    }
    int longSide = 1920;
    int shortSide = targetAspectRatio == AspectRatio.RATIO_16_9 ? 1080 : 1440;
    request = new SurfaceRequest(new Size(longSide, shortSide), camera, getTargetRotation());
    return request;
  }

  public void setTargetRotation(int rotation) {
    setTargetRotationInternal(rotation);
  }

  public int getTargetRotation() {
    return getTargetRotationInternal();
  }

  public int getTargetAspectRatio() {
    return targetAspectRatio;
  }

  public static final class Builder {
    private int targetAspectRatio = AspectRatio.RATIO_4_3;
    /**
     * An unset rotation stays 0 in this stub, but CameraX defaults it to the default display's
     * rotation when the use case is created.
     */
    private int targetRotation;

    public Builder setTargetAspectRatio(int aspectRatio) {
      this.targetAspectRatio = aspectRatio;
      return this;
    }

    public Builder setTargetRotation(int rotation) {
      this.targetRotation = rotation;
      return this;
    }

    public Preview build() {
      return new Preview(this);
    }
  }
}
