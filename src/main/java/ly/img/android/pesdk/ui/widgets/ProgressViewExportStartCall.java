/*
 * Stateless Call for the export-start event. call forwards its three arguments, unchanged and in
 * order, to $ProgressView_EventAccessor.dispatchExportStart, so both constructors yield objects
 * that behave the same.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ProgressViewExportStartCall implements EventAccessorInterface.Call {
  public ProgressViewExportStartCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $ProgressView_EventAccessor.dispatchExportStart(set, me, workerThread);
  }

  // The argument is not used.
  public ProgressViewExportStartCall(int ignored) {
  }
}
