// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

/** Shows the stand-in camera's picture: a plain dark fill once a preview is bound to it. */
public class PreviewView extends FrameLayout {
  public enum ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

  private ScaleType scaleType = ScaleType.FILL_CENTER;
  /**
   * In this stub the request never gets a surface and only turns the view's fill dark. CameraX's
   * PreviewView gives the request a surface for camera frames.
   */
  private final Preview.SurfaceProvider surfaceProvider = request -> post(() -> setBackgroundColor(Color.rgb(38, 50, 56)));

  public PreviewView(Context context) {
    this(context, null);
  }

  public PreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(Color.BLACK);
  }

  public Preview.SurfaceProvider getSurfaceProvider() {
    return surfaceProvider;
  }

  public MeteringPointFactory getMeteringPointFactory() {
    return new MeteringPointFactory(getWidth(), getHeight());
  }

  public void setScaleType(ScaleType scaleType) {
    this.scaleType = scaleType;
  }

  public ScaleType getScaleType() {
    return scaleType;
  }
}
