/*
 * Exposes $RoxCropMaskOperation_EventAccessor.flagDirtyOnExportStart as an
 * EventAccessorInterface.Call: the dispatcher invokes call with the event set, the target instance
 * and the error flag, and the static method runs at once on that same thread.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxCropMaskOperation_EventAccessor}.
 */
public final class CropMaskExportStartCall implements EventAccessorInterface.Call {
  public CropMaskExportStartCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Forwards to flagDirtyOnExportStart as received; the class has no state, so instances are
    // interchangeable.
    $RoxCropMaskOperation_EventAccessor.flagDirtyOnExportStart(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public CropMaskExportStartCall(int i) {}
}
