/*
 * When the event set's timeout ends, it hands over the event set and the target, and both go
 * straight to the cancel button accessor's callOnToolChanged; no thread flag is passed here.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Runs the delayed tool-change handling for CancelButton when its timeout ends. It holds no state.
 */
public final class CancelButtonToolChangedCallback implements EventSetInterface.TimeOutCallback {
  /**
   * Both constructors build the same object.
   */
  public CancelButtonToolChangedCallback() {}

  // The argument is ignored.
  public CancelButtonToolChangedCallback(int i) {}

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target
  ) {
    $CancelButton_EventAccessor.callOnToolChanged(eventSet, target);
  }
}
