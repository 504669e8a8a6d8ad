/*
 * Wraps the static $RoxBackgroundRemoveOperation_EventAccessor.flagDirtyOnInitCall as an
 * EventAccessorInterface.Call object; call hands over the event set, the instance and the error
 * flag without change, and the object carries no state between calls.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxBackgroundRemoveOperation_EventAccessor}.
 */
public final class BackgroundRemoveCropRectCall implements EventAccessorInterface.Call {
  public BackgroundRemoveCropRectCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Forwards to flagDirtyOnInitCall; exceptions thrown there are not caught and reach the
    // dispatcher.
    $RoxBackgroundRemoveOperation_EventAccessor.flagDirtyOnInitCall(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public BackgroundRemoveCropRectCall(int i) {}
}
