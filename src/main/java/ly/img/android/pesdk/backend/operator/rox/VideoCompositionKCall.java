/*
 * Wraps onResumeEditorEvent of the video composition accessor as a stateless Call object.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionKCall implements EventAccessorInterface.Call {
  public VideoCompositionKCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // All three arguments, including hasError, are handed on unchanged and nothing is returned, so
    // the target alone decides how an error flag is treated.
    $RoxVideoCompositionOperation_EventAccessor.onResumeEditorEvent(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public VideoCompositionKCall(int i) {}
}
