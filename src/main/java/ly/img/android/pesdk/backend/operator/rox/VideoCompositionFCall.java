/*
 * Exposes sourceChanged2 of the video composition accessor through the Call interface.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionFCall implements EventAccessorInterface.Call {
  public VideoCompositionFCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // The three arguments pass straight through and nothing is returned; since no fields exist,
    // one object can be shared across dispatches.
    $RoxVideoCompositionOperation_EventAccessor.sourceChanged2(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionFCall(int i) {}
}
