/*
 * Stateless Call used for ToolContainer setup. It forwards the event set, target and thread flag
 * unchanged to $ToolContainer_EventAccessor.dispatchInitCalls and keeps no fields.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ToolContainerInitCall implements EventAccessorInterface.Call {
  public ToolContainerInitCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $ToolContainer_EventAccessor.dispatchInitCalls(set, me, workerThread);
  }

  // The argument is not used.
  public ToolContainerInitCall(int ignored) {
  }
}
