/*
 * Is the object the watermark accessor returns from getInitCall rather than an entry in any of its
 * maps.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxWatermarkOperation_EventAccessor}.
 */
public final class WatermarkInitCall implements EventAccessorInterface.Call {
  public WatermarkInitCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // The call travels through initOperation to initWatermark, which casts instance to
    // RoxWatermarkOperation.
    $RoxWatermarkOperation_EventAccessor.initOperation(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public WatermarkInitCall(int i) {}
}
