/*
 * Ends the delayed tool-change handling that CancelTextButtonLeaveToolCall started, by calling the
 * accessor when the event set's timeout fires.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Runs the delayed tool-change handling for CancelTextButton when its timeout ends. It holds no
 * state.
 */
public final class CancelTextButtonToolChangedCallback implements EventSetInterface.TimeOutCallback {
  public CancelTextButtonToolChangedCallback() {}

  // The argument is ignored.
  public CancelTextButtonToolChangedCallback(int i) {}

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target
  ) {
    // Each timeout uses only the event set and target it is given.
    $CancelTextButton_EventAccessor.callOnToolChanged(eventSet, target);
  }
}
