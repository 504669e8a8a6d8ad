/*
 * Adapts the export-finish event to the EventAccessorInterface.Call shape. It forwards the event
 * set, target and thread flag unchanged to $ProgressView_EventAccessor.dispatchExportFinish and
 * keeps no state.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ProgressViewExportFinishCall implements EventAccessorInterface.Call {
  public ProgressViewExportFinishCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $ProgressView_EventAccessor.dispatchExportFinish(set, me, workerThread);
  }

  // The argument is not used.
  public ProgressViewExportFinishCall(int ignored) {
  }
}
