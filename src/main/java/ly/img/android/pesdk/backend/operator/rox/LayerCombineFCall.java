/*
 * Wraps one static accessor method as a Call object that an event set can invoke.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxLayerCombineOperation_EventAccessor}.
 */
public final class LayerCombineFCall implements EventAccessorInterface.Call {
  public LayerCombineFCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // All three arguments pass through unchanged and nothing is returned, so any exception from f
    // reaches the caller.
    $RoxLayerCombineOperation_EventAccessor.f(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public LayerCombineFCall(int i) {}
}
