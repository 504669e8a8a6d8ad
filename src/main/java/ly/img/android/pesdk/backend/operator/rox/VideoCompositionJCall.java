/*
 * Exposes onAudioStateShouldChangeOnSeek of the video composition accessor through the Call
 * interface.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionJCall implements EventAccessorInterface.Call {
  public VideoCompositionJCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Arguments reach the target exactly as received; exceptions thrown there propagate out of
    // call, since none are caught.
    $RoxVideoCompositionOperation_EventAccessor.onAudioStateShouldChangeOnSeek(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionJCall(int i) {}
}
