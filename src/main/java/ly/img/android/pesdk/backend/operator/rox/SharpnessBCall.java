/*
 * Wraps the static method b of the sharpness accessor as a stateless Call object.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxSharpnessOperation_EventAccessor}.
 */
public final class SharpnessBCall implements EventAccessorInterface.Call {
  public SharpnessBCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Arguments go through unmodified and the method returns nothing, so errors thrown by b
    // propagate to whoever invoked call.
    $RoxSharpnessOperation_EventAccessor.b(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public SharpnessBCall(int i) {}
}
