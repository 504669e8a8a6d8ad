/*
 * Wraps export-progress dispatch as an EventAccessorInterface.Call. call passes the event set,
 * target and thread flag as given to $ProgressView_EventAccessor.dispatchExportProgress, and the
 * object keeps no state.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ProgressViewExportProgressCall implements EventAccessorInterface.Call {
  public ProgressViewExportProgressCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $ProgressView_EventAccessor.dispatchExportProgress(set, me, workerThread);
  }

  // The argument is not used.
  public ProgressViewExportProgressCall(int ignored) {
  }
}
