/*
 * Adapts the loading-start event to EventAccessorInterface.Call. It hands the event set, target
 * and thread flag unchanged to $ProgressView_EventAccessor.dispatchLoadingStart and holds no
 * fields.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ProgressViewLoadingStartCall implements EventAccessorInterface.Call {
  public ProgressViewLoadingStartCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $ProgressView_EventAccessor.dispatchLoadingStart(set, me, workerThread);
  }

  // The argument is not used.
  public ProgressViewLoadingStartCall(int ignored) {
  }
}
