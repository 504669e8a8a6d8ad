/*
 * Adapts the loading-finish event to EventAccessorInterface.Call. It hands the event set, target
 * and thread flag unchanged to $ProgressView_EventAccessor.dispatchLoadingFinish and holds no
 * fields.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ProgressViewLoadingFinishCall implements EventAccessorInterface.Call {
  public ProgressViewLoadingFinishCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $ProgressView_EventAccessor.dispatchLoadingFinish(set, me, workerThread);
  }

  // The argument is not used.
  public ProgressViewLoadingFinishCall(int ignored) {
  }
}
