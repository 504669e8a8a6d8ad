/*
 * Exposes onAudioStateShouldChangeOnVideo of the video composition accessor as a Call object for
 * event dispatch.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionLCall implements EventAccessorInterface.Call {
  public VideoCompositionLCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // No checks or conversions happen here; the arguments pass through as received and any
    // exception propagates out.
    $RoxVideoCompositionOperation_EventAccessor.onAudioStateShouldChangeOnVideo(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionLCall(int i) {}
}
