/*
 * Wraps onAudioStateShouldChange2 of the video composition accessor as a Call object for event
 * dispatch.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionECall implements EventAccessorInterface.Call {
  public VideoCompositionECall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Nothing is checked here, so any check on instance happens, if at all, in the target method.
    $RoxVideoCompositionOperation_EventAccessor.onAudioStateShouldChange2(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionECall(int i) {}
}
