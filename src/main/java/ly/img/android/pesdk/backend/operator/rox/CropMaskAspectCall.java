/*
 * Lets a dispatcher reach $RoxCropMaskOperation_EventAccessor.flagDirtyOnAspect through the common
 * Call interface: call forwards its event set, target instance and error flag directly, and
 * exceptions from it are not caught. The class holds no fields.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxCropMaskOperation_EventAccessor}.
 */
public final class CropMaskAspectCall implements EventAccessorInterface.Call {
  public CropMaskAspectCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Forwards to flagDirtyOnAspect unchanged, synchronously on the thread that dispatched the
    // event.
    $RoxCropMaskOperation_EventAccessor.flagDirtyOnAspect(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public CropMaskAspectCall(int i) {}
}
