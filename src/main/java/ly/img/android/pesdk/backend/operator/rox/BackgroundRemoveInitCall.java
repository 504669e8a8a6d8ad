/*
 * Turns $RoxBackgroundRemoveOperation_EventAccessor.handleInitChanges into a Call object a
 * dispatcher can store and invoke; each call runs that method once with the dispatcher's event
 * set, instance and error flag, and returns when it returns.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxBackgroundRemoveOperation_EventAccessor}.
 */
public final class BackgroundRemoveInitCall implements EventAccessorInterface.Call {
  public BackgroundRemoveInitCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Passes everything to handleInitChanges unchanged; final and field-free, so no subclass can
    // change the routing.
    $RoxBackgroundRemoveOperation_EventAccessor.handleInitChanges(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public BackgroundRemoveInitCall(int i) {}
}
