package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Runs the delayed tool-change handling for CancelTextButton when its timeout ends. It holds no
 * state.
 */
public final class CancelTextButtonTimeOutCallback implements EventSetInterface.TimeOutCallback {
  public CancelTextButtonTimeOutCallback() {}

  // The argument is ignored.
  public CancelTextButtonTimeOutCallback(int i) {}

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target
  ) {
    $CancelTextButton_EventAccessor.callOnToolChanged(eventSet, target);
  }
}
