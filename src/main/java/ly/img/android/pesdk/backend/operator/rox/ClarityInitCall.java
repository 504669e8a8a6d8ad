/*
 * Adapts $RoxClarityOperation_EventAccessor.flagDirty to the EventAccessorInterface.Call shape, so
 * a dispatcher can trigger it like any other Call; the event set, instance and error flag arrive
 * there exactly as call received them.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxClarityOperation_EventAccessor}.
 */
public final class ClarityInitCall implements EventAccessorInterface.Call {
  public ClarityInitCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Forwards to flagDirty with the same three arguments; nothing is checked or stored here.
    $RoxClarityOperation_EventAccessor.flagDirty(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public ClarityInitCall(int i) {}
}
