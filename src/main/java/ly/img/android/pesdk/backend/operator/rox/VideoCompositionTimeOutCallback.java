/*
 * Adapts onVideoExportDone2 of the video composition accessor to the event set's time-out callback
 * interface.
 */
package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the time-out to {@link $RoxVideoCompositionOperation_EventAccessor}.
 */
public final class VideoCompositionTimeOutCallback implements EventSetInterface.TimeOutCallback {
  public VideoCompositionTimeOutCallback() {}

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object instance) {
    // Only eventSet and instance are passed, because onTimeOut supplies no error flag.
    $RoxVideoCompositionOperation_EventAccessor.onVideoExportDone2(eventSet, instance);
  }

  // The argument is ignored.
  public VideoCompositionTimeOutCallback(int i) {}
}
