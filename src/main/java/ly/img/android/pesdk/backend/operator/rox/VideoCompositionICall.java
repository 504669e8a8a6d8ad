/*
 * Wraps onVideoExportStart of the video composition accessor as a Call object for event dispatch.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionICall implements EventAccessorInterface.Call {
  public VideoCompositionICall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // The object has no fields, so the outcome depends only on the three arguments, passed on
    // unchanged.
    $RoxVideoCompositionOperation_EventAccessor.onVideoExportStart(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionICall(int i) {}
}
