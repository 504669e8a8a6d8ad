/*
 * Wraps onAudioStateShouldChangeOnStop of the video composition accessor as a Call object an event
 * set can hold.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionMCall implements EventAccessorInterface.Call {
  public VideoCompositionMCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Stateless delegation: the three arguments are forwarded unchanged and nothing is returned.
    $RoxVideoCompositionOperation_EventAccessor.onAudioStateShouldChangeOnStop(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionMCall(int i) {}
}
