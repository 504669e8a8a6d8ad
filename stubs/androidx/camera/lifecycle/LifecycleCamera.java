// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.lifecycle;

import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** One lens of the stand-in device: zoom from 1x to 8x (0.5x on the back lens' wide end), a torch, focus. */
public final class LifecycleCamera implements Camera, CameraControl, CameraInfo {
  private final float minZoom;
  private final float maxZoom;
  private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>();
  private final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
  private FocusMeteringAction lastFocus;

  LifecycleCamera(CameraSelector selector) {
    boolean back = selector.getLensFacing() == CameraSelector.LENS_FACING_BACK;
    minZoom = back ? 0.5f : 1f;
    maxZoom = back ? 8f : 4f;
    zoomState.setValue(state(1f));
  }

  private ZoomState state(float ratio) {
    return new ZoomState() {
      @Override
      public float getZoomRatio() {
        return ratio;
      }

      @Override
      public float getMaxZoomRatio() {
        return maxZoom;
      }

      @Override
      public float getMinZoomRatio() {
        return minZoom;
      }

      @Override
      public float getLinearZoom() {
        // This stub makes linear zoom straight-line in the ratio, but CameraX derives it from the
        // crop width, 1/ratio, so values between the ends differ.
        return (ratio - minZoom) / (maxZoom - minZoom);
      }
    };
  }

  private static <T> void publish(MutableLiveData<T> data, T value) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      data.setValue(value);
    } else {
      data.postValue(value);
    }
  }

  @Override
  public CameraControl getCameraControl() {
    return this;
  }

  @Override
  public CameraInfo getCameraInfo() {
    return this;
  }

  @Override
  public LiveData<ZoomState> getZoomState() {
    return zoomState;
  }

  @Override
  public LiveData<Integer> getTorchState() {
    return torchState;
  }

  @Override
  public ListenableFuture<Void> enableTorch(boolean torch) {
    publish(torchState, torch ? 1 : 0);
    return Futures.immediateFuture(null);
  }

  @Override
  public ListenableFuture<Void> setZoomRatio(float ratio) {
    if (ratio < minZoom || ratio > maxZoom) {
      return Futures.immediateFailedFuture(new IllegalArgumentException(
          "Requested zoomRatio " + ratio + " is not within valid range [" + minZoom + " , " + maxZoom + "]"));
    }
    publish(zoomState, state(ratio));
    return Futures.immediateFuture(null);
  }

  @Override
  public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
    // This stub only keeps the action and succeeds at once, but CameraX completes the future when
    // focus and metering finish.
    lastFocus = action;
    return Futures.immediateFuture(null);
  }
}
