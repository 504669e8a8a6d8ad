/*
 * Exposes onAudioStateShouldChangeOnExport of the video composition accessor as a Call object an
 * event set can invoke.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionHCall implements EventAccessorInterface.Call {
  public VideoCompositionHCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Pure delegation: no argument is inspected or altered and no value comes back.
    $RoxVideoCompositionOperation_EventAccessor.onAudioStateShouldChangeOnExport(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionHCall(int i) {}
}
