/*
 * Connects the WatermarkSettings.ALIGNMENT entry of the watermark accessor's synchrony map to
 * RoxWatermarkOperation.invalidatePosition.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxWatermarkOperation_EventAccessor}.
 */
public final class WatermarkAlignmentCall implements EventAccessorInterface.Call {
  public WatermarkAlignmentCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // applyAlignment hands off to invalidateAlignment, which casts instance to
    // RoxWatermarkOperation and calls invalidatePosition; hasError is passed along but not read.
    $RoxWatermarkOperation_EventAccessor.applyAlignment(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public WatermarkAlignmentCall(int i) {}
}
