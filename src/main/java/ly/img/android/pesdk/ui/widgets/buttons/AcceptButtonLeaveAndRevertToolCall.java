/*
 * Forwards each call unchanged to the accessor's setToolChangedRevertTimeOut. The class holds no
 * fields, so one shared instance can serve every target object.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Starts the same delayed tool-change handling for AcceptButton on leave-and-revert. The
 * main-thread flag is passed on unchanged.
 */
public final class AcceptButtonLeaveAndRevertToolCall implements EventAccessorInterface.Call {
  /**
   * Both constructors build the same stateless object.
   */
  public AcceptButtonLeaveAndRevertToolCall() {}

  // The argument is ignored.
  public AcceptButtonLeaveAndRevertToolCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $AcceptButton_EventAccessor.setToolChangedRevertTimeOut(eventSet, target, needToRunOnMainThread);
  }
}
