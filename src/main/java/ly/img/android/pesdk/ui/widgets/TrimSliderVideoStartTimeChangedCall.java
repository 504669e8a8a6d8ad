/*
 * Adapts the video-start-time-changed event to EventAccessorInterface.Call. call forwards its
 * three arguments, unchanged and in order, to
 * $TrimSlider_EventAccessor.dispatchVideoStartTimeChanged, and the object holds no state.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TrimSliderVideoStartTimeChangedCall implements EventAccessorInterface.Call {
  public TrimSliderVideoStartTimeChangedCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TrimSlider_EventAccessor.dispatchVideoStartTimeChanged(set, me, workerThread);
  }

  // The argument is not used.
  public TrimSliderVideoStartTimeChangedCall(int ignored) {
  }
}
