/*
 * Routes one event to $RoxAdjustOperation_EventAccessor.flagIfPreviewDirty as an
 * EventAccessorInterface.Call, so a dispatcher can hold it like any other Call and trigger it with
 * the event set, the target instance and the error flag.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxAdjustOperation_EventAccessor}.
 */
public final class AdjustPreviewDirtyCall implements EventAccessorInterface.Call {
  public AdjustPreviewDirtyCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Forwards to flagIfPreviewDirty; any condition on whether to flag is applied there, not here.
    $RoxAdjustOperation_EventAccessor.flagIfPreviewDirty(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public AdjustPreviewDirtyCall(int i) {}
}
