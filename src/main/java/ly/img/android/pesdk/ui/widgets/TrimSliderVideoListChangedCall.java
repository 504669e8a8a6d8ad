/*
 * Stateless Call for the video-list-changed event. call passes the event set, target and thread
 * flag straight to $TrimSlider_EventAccessor.dispatchVideoListChanged, without inspecting them.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TrimSliderVideoListChangedCall implements EventAccessorInterface.Call {
  public TrimSliderVideoListChangedCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TrimSlider_EventAccessor.dispatchVideoListChanged(set, me, workerThread);
  }

  // The argument is not used.
  public TrimSliderVideoListChangedCall(int ignored) {
  }
}
