/*
 * Stateless Call for the video-list-update event. call passes the event set, target and thread
 * flag straight to $TrimSlider_EventAccessor.dispatchVideoListUpdate, without inspecting them.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TrimSliderVideoListUpdateCall implements EventAccessorInterface.Call {
  public TrimSliderVideoListUpdateCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TrimSlider_EventAccessor.dispatchVideoListUpdate(set, me, workerThread);
  }

  // The argument is not used.
  public TrimSliderVideoListUpdateCall(int ignored) {
  }
}
