/*
 * Passes the leave-tool event on to $CancelTextButton_EventAccessor.setToolChangedLeaveTimeOut.
 * CancelTextButtonToolChangedCallback later runs callOnToolChanged through the same accessor.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Starts the delayed tool-change handling for CancelTextButton on leave-tool. The main-thread flag
 * is passed on unchanged.
 */
public final class CancelTextButtonLeaveToolCall implements EventAccessorInterface.Call {
  public CancelTextButtonLeaveToolCall() {}

  // The argument is ignored.
  public CancelTextButtonLeaveToolCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    // The event set and target go through as received, and nothing is stored.
    $CancelTextButton_EventAccessor.setToolChangedLeaveTimeOut(eventSet, target, needToRunOnMainThread);
  }
}
