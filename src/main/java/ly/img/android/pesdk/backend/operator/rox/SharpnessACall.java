/*
 * Wraps the static method a of the sharpness accessor as a Call object for event dispatch.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxSharpnessOperation_EventAccessor}.
 */
public final class SharpnessACall implements EventAccessorInterface.Call {
  public SharpnessACall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Passes eventSet, instance and hasError as received; no state is kept, so one instance can
    // serve every dispatch.
    $RoxSharpnessOperation_EventAccessor.a(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public SharpnessACall(int i) {}
}
