/*
 * Forwards each call unchanged to the text button accessor's setToolChangedRevertTimeOut. The
 * class holds no fields, so one shared instance can serve every target object.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Starts the same delayed tool-change handling for AcceptTextButton on leave-and-revert. The
 * main-thread flag is passed on unchanged.
 */
public final class AcceptTextButtonLeaveAndRevertToolCall implements EventAccessorInterface.Call {
  /**
   * Both constructors build the same stateless object.
   */
  public AcceptTextButtonLeaveAndRevertToolCall() {}

  // The argument is ignored.
  public AcceptTextButtonLeaveAndRevertToolCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $AcceptTextButton_EventAccessor.setToolChangedRevertTimeOut(eventSet, target, needToRunOnMainThread);
  }
}
