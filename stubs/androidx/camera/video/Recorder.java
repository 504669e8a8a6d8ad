// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.video;

import android.content.Context;

public final class Recorder implements VideoOutput {
  private final QualitySelector qualitySelector;

  private Recorder(Builder builder) {
    this.qualitySelector = builder.qualitySelector;
  }

  public QualitySelector getQualitySelector() {
    return qualitySelector;
  }

  public PendingRecording prepareRecording(Context context, FileOutputOptions outputOptions) {
    // This stub ignores the context. CameraX's Recorder keeps it with the PendingRecording it
    // returns.
    return new PendingRecording(outputOptions);
  }

  public static final class Builder {
    private QualitySelector qualitySelector = QualitySelector.from(Quality.FHD,
        FallbackStrategy.lowerQualityOrHigherThan(Quality.FHD));

    public Builder setQualitySelector(QualitySelector qualitySelector) {
      this.qualitySelector = qualitySelector;
      return this;
    }

    public Recorder build() {
      return new Recorder(this);
    }
  }
}
