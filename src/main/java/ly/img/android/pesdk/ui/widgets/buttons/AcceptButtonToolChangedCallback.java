/*
 * When the event set's timeout ends, it hands over the event set and the target, and both go
 * straight to callOnToolChanged; no thread flag is passed at this stage.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Runs the delayed tool-change handling for AcceptButton when its timeout ends. It holds no state.
 */
public final class AcceptButtonToolChangedCallback implements EventSetInterface.TimeOutCallback {
  /**
   * Both constructors build the same object.
   */
  public AcceptButtonToolChangedCallback() {}

  // The argument is ignored.
  public AcceptButtonToolChangedCallback(int i) {}

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target
  ) {
    $AcceptButton_EventAccessor.callOnToolChanged(eventSet, target);
  }
}
