/*
 * Adapts the current-time-update event to EventAccessorInterface.Call. It forwards the event set,
 * target and thread flag unchanged to $TrimSlider_EventAccessor.dispatchCurrentTimeUpdate and
 * holds no fields.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TrimSliderCurrentTimeUpdateCall implements EventAccessorInterface.Call {
  public TrimSliderCurrentTimeUpdateCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TrimSlider_EventAccessor.dispatchCurrentTimeUpdate(set, me, workerThread);
  }

  // The argument is not used.
  public TrimSliderCurrentTimeUpdateCall(int ignored) {
  }
}
