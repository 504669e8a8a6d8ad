/*
 * When the event set's timeout ends, it hands over the event set and the target, and both go
 * straight to the text button accessor's callOnToolChanged; no thread flag is passed here.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Runs the delayed tool-change handling for AcceptTextButton when its timeout ends. It holds no
 * state.
 */
public final class AcceptTextButtonToolChangedCallback implements EventSetInterface.TimeOutCallback {
  /**
   * Both constructors build the same object.
   */
  public AcceptTextButtonToolChangedCallback() {}

  // The argument is ignored.
  public AcceptTextButtonToolChangedCallback(int i) {}

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target
  ) {
    $AcceptTextButton_EventAccessor.callOnToolChanged(eventSet, target);
  }
}
