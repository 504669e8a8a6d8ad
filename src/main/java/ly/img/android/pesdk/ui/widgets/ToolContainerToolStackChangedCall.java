/*
 * Adapts the tool-stack-changed event to EventAccessorInterface.Call. call hands its three
 * arguments, unchanged and in order, to $ToolContainer_EventAccessor.dispatchToolStackChanged, and
 * the object keeps no state.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ToolContainerToolStackChangedCall implements EventAccessorInterface.Call {
  public ToolContainerToolStackChangedCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $ToolContainer_EventAccessor.dispatchToolStackChanged(set, me, workerThread);
  }

  // The argument is not used.
  public ToolContainerToolStackChangedCall(int ignored) {
  }
}
