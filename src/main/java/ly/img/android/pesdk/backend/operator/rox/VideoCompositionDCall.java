/*
 * Turns sourceChangedOnLoad of the video composition accessor into a Call object that an event set
 * can hold and invoke.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionDCall implements EventAccessorInterface.Call {
  public VideoCompositionDCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Arguments go through unchanged; this object keeps no state of its own.
    $RoxVideoCompositionOperation_EventAccessor.sourceChangedOnLoad(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionDCall(int i) {}
}
