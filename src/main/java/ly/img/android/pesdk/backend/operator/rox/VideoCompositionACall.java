/*
 * Exposes onVideoExportRequestNextFrame2 of the video composition accessor as a Call object for
 * event dispatch.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionACall implements EventAccessorInterface.Call {
  public VideoCompositionACall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // No fields and no return value: the three arguments are handed on unchanged and any exception
    // thrown there propagates out of call.
    $RoxVideoCompositionOperation_EventAccessor.onVideoExportRequestNextFrame2(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionACall(int i) {}
}
