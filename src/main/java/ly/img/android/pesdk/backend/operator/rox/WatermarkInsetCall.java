/*
 * Serves as the WatermarkSettings.INSET entry in the watermark accessor's synchrony map.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxWatermarkOperation_EventAccessor}.
 */
public final class WatermarkInsetCall implements EventAccessorInterface.Call {
  public WatermarkInsetCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // applyInset leads to invalidateInset, which calls the same invalidatePosition as the
    // alignment path, so inset and alignment changes have one effect.
    $RoxWatermarkOperation_EventAccessor.applyInset(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public WatermarkInsetCall(int i) {}
}
