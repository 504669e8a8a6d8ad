/*
 * Serves as the WatermarkSettings.IMAGE entry in the watermark accessor's synchrony map.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxWatermarkOperation_EventAccessor}.
 */
public final class WatermarkImageSourceCall implements EventAccessorInterface.Call {
  public WatermarkImageSourceCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // applyImageSource delegates to invalidateImageSource, which casts instance and calls
    // invalidateImageSource on the operation, so an instance of another type throws
    // ClassCastException.
    $RoxWatermarkOperation_EventAccessor.applyImageSource(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public WatermarkImageSourceCall(int i) {}
}
