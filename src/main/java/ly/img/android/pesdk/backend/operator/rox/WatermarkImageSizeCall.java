/*
 * Serves as the WatermarkSettings.SIZE entry in the watermark accessor's synchrony map.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxWatermarkOperation_EventAccessor}.
 */
public final class WatermarkImageSizeCall implements EventAccessorInterface.Call {
  public WatermarkImageSizeCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // The chain applyImageSize, invalidateImageSize ends in
    // RoxWatermarkOperation.invalidateImageSize on the cast instance; hasError is carried but not
    // read on that path.
    $RoxWatermarkOperation_EventAccessor.applyImageSize(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public WatermarkImageSizeCall(int i) {}
}
