/*
 * Connects event dispatch to
 * $RoxBackgroundRemoveOperation_EventAccessor.flagDirtyOnRemoveBackground: a dispatcher holding
 * this Call invokes call, which runs that static method once with the received event set, target
 * instance and error flag, on the calling thread.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxBackgroundRemoveOperation_EventAccessor}.
 */
public final class RemoveBackgroundChangedCall implements EventAccessorInterface.Call {
  public RemoveBackgroundChangedCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Forwards to flagDirtyOnRemoveBackground unchanged; this class holds no state, so instances
    // are interchangeable.
    $RoxBackgroundRemoveOperation_EventAccessor.flagDirtyOnRemoveBackground(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public RemoveBackgroundChangedCall(int i) {}
}
