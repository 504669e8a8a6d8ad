/*
 * Forwards each call unchanged to the cancel button accessor's setToolChangedLeaveTimeOut. The
 * class holds no fields, so one shared instance can serve every target object.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Starts the delayed tool-change handling for CancelButton on leave-tool. The main-thread flag is
 * passed on unchanged.
 */
public final class CancelButtonLeaveToolCall implements EventAccessorInterface.Call {
  /**
   * Both constructors build the same stateless object.
   */
  public CancelButtonLeaveToolCall() {}

  // The argument is ignored.
  public CancelButtonLeaveToolCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $CancelButton_EventAccessor.setToolChangedLeaveTimeOut(eventSet, target, needToRunOnMainThread);
  }
}
