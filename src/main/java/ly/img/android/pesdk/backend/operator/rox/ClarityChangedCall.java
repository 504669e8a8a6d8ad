/*
 * Makes $RoxClarityOperation_EventAccessor.flagIfClarityChanged callable through the
 * EventAccessorInterface.Call interface; the event set and target instance go through untouched,
 * and since no fields exist, one instance can serve any number of dispatches.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxClarityOperation_EventAccessor}.
 */
public final class ClarityChangedCall implements EventAccessorInterface.Call {
  public ClarityChangedCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Calls flagIfClarityChanged; the error flag travels along unread, and no exception is caught.
    $RoxClarityOperation_EventAccessor.flagIfClarityChanged(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public ClarityChangedCall(int i) {}
}
