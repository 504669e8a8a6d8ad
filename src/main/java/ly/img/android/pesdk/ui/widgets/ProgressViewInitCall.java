/*
 * Stateless Call used for ProgressView setup. call forwards the event set, target and thread flag
 * to $ProgressView_EventAccessor.dispatchInitCalls without checking or altering them.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ProgressViewInitCall implements EventAccessorInterface.Call {
  public ProgressViewInitCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $ProgressView_EventAccessor.dispatchInitCalls(set, me, workerThread);
  }

  // The argument is not used.
  public ProgressViewInitCall(int ignored) {
  }
}
