// Stand-in for CameraX (androidx.camera, not on Maven Central): the camera is a device, so a plain stand-in
// device answers here: captures write a plain solid image, recordings a short file, zoom and torch keep the
// state they are set to. Only the members the app calls.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/** Binds use cases to the stand-in device's lenses (one back, one front). */
public final class ProcessCameraProvider {
  private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
  private final List<UseCase> bound = new ArrayList<>();

  private ProcessCameraProvider() {}

  public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
    return Futures.immediateFuture(INSTANCE);
  }

  public boolean hasCamera(CameraSelector selector) {
    return selector != null;
  }

  public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
    if (!hasCamera(selector)) {
      throw new IllegalArgumentException("No available camera can be found");
    }
    // This stub ignores the owner and makes a new camera with zoom and torch reset on every call;
    // CameraX reuses one camera per owner and lens and follows the owner's lifecycle.
    LifecycleCamera camera = new LifecycleCamera(selector);
    for (UseCase useCase : useCases) {
      if (useCase == null) {
        continue;
      }
      useCase.bindToCamera(camera);
      bound.add(useCase);
    }
    return camera;
  }

  public boolean isBound(UseCase useCase) {
    return bound.contains(useCase);
  }

  public void unbind(UseCase... useCases) {
    for (UseCase useCase : useCases) {
      if (bound.remove(useCase)) {
        useCase.bindToCamera(null);
      }
    }
  }

  public void unbindAll() {
    for (UseCase useCase : bound) {
      useCase.bindToCamera(null);
    }
    bound.clear();
  }
}
