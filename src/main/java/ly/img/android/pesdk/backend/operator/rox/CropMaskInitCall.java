/*
 * Packages $RoxCropMaskOperation_EventAccessor.flagIfAspectOrExportChanged as a Call object for
 * event dispatch; call passes the event set, the instance and the error flag in the same order,
 * and both constructors produce the same field-free object.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxCropMaskOperation_EventAccessor}.
 */
public final class CropMaskInitCall implements EventAccessorInterface.Call {
  public CropMaskInitCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Calls flagIfAspectOrExportChanged with the arguments untouched; exceptions from it propagate
    // to the caller.
    $RoxCropMaskOperation_EventAccessor.flagIfAspectOrExportChanged(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public CropMaskInitCall(int i) {}
}
