package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxCropMaskOperation_EventAccessor}.
 */
public final class CropMaskCCall implements EventAccessorInterface.Call {
  public CropMaskCCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Forwards to flagDirtyOnExportStart as received; the class has no state, so instances are
    // interchangeable.
    $RoxCropMaskOperation_EventAccessor.flagDirtyOnExportStart(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public CropMaskCCall(int i) {}
}
