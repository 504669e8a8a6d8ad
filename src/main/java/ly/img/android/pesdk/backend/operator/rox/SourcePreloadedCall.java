/*
 * Lets an event set trigger scheduleSourceUpdate on the background removal accessor through the
 * Call interface.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxBackgroundRemoveOperation_EventAccessor}.
 */
public final class SourcePreloadedCall implements EventAccessorInterface.Call {
  public SourcePreloadedCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // The class keeps no fields, so this call depends only on its three arguments, which are
    // passed on unchanged.
    $RoxBackgroundRemoveOperation_EventAccessor.scheduleSourceUpdate(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public SourcePreloadedCall(int i) {}
}
