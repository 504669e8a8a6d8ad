// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.core;

/** The preview use case: its surface provider (a PreviewView) shows the stand-in's picture once bound. */
public final class Preview extends UseCase {
  /** Receives the preview picture. */
  public interface SurfaceProvider {
    void onSurfaceRequested(Camera camera);
  }

  private final int targetAspectRatio;
  private SurfaceProvider surfaceProvider;

  private Preview(Builder builder) {
    super(builder.targetRotation);
    this.targetAspectRatio = builder.targetAspectRatio;
  }

  public void setSurfaceProvider(SurfaceProvider provider) {
    this.surfaceProvider = provider;
    if (provider != null && getCamera() != null) {
      provider.onSurfaceRequested(getCamera());
    }
  }

  @Override
  public void bindToCamera(Camera camera) {
    super.bindToCamera(camera);
    if (surfaceProvider != null && camera != null) {
      surfaceProvider.onSurfaceRequested(camera);
    }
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
