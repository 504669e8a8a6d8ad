/*
 * Binds an event dispatch to $RoxAdjustOperation_EventAccessor.flagDirty: whoever holds this Call
 * invokes call with the event set, the target instance and the error flag, and all three reach
 * flagDirty in that order.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxAdjustOperation_EventAccessor}.
 */
public final class AdjustInitCall implements EventAccessorInterface.Call {
  public AdjustInitCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Forwards to flagDirty with the arguments unchanged; the error flag is not examined here.
    $RoxAdjustOperation_EventAccessor.flagDirty(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public AdjustInitCall(int i) {}
}
