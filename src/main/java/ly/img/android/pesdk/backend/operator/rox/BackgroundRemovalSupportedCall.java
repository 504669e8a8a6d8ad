/*
 * Connects an event dispatch to
 * $RoxBackgroundRemoveOperation_EventAccessor.flagDirtyOnSupportChange: the dispatcher calls call,
 * and control passes directly to that static method. The class keeps no fields, so both
 * constructors give equivalent objects.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxBackgroundRemoveOperation_EventAccessor}.
 */
public final class BackgroundRemovalSupportedCall implements EventAccessorInterface.Call {
  public BackgroundRemovalSupportedCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Passes the arguments to flagDirtyOnSupportChange as received, without reading the error flag
    // or the instance.
    $RoxBackgroundRemoveOperation_EventAccessor.flagDirtyOnSupportChange(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public BackgroundRemovalSupportedCall(int i) {}
}
