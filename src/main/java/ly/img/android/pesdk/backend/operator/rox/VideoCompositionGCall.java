/*
 * Wraps onVideoReorder2 of the video composition accessor as a stateless Call object.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionGCall implements EventAccessorInterface.Call {
  public VideoCompositionGCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // eventSet, instance and hasError are forwarded as received, and any exception from
    // onVideoReorder2 escapes call unchanged.
    $RoxVideoCompositionOperation_EventAccessor.onVideoReorder2(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionGCall(int i) {}
}
