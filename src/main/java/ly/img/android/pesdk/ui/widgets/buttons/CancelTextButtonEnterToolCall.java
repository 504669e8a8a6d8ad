/*
 * Passes the event set, the target and the main-thread flag straight on to the cancel text button
 * accessor's setToolChangedTimeOut. The class holds no state, so one instance can serve every
 * call.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Starts the delayed tool-change handling for CancelTextButton on enter-tool instead of running
 * onToolChanged at once.
 */
public final class CancelTextButtonEnterToolCall implements EventAccessorInterface.Call {
  /**
   * Both constructors build the same stateless object.
   */
  public CancelTextButtonEnterToolCall() {}

  // The argument is ignored.
  public CancelTextButtonEnterToolCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $CancelTextButton_EventAccessor.setToolChangedTimeOut(eventSet, target, needToRunOnMainThread);
  }
}
