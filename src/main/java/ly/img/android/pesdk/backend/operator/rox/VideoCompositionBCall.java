/*
 * Exposes scheduleVideoExportDone of the video composition accessor as a stateless Call object.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionBCall implements EventAccessorInterface.Call {
  public VideoCompositionBCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // eventSet, instance and hasError reach the target unmodified, so the hasError flag seen there
    // is the dispatcher's own.
    $RoxVideoCompositionOperation_EventAccessor.scheduleVideoExportDone(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionBCall(int i) {}
}
