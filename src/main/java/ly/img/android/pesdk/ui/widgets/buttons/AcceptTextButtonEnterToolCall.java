/*
 * Passes the event set, the target and the main-thread flag straight on to the text button
 * accessor's setToolChangedTimeOut. The class holds no state, so one instance can serve every
 * call.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Starts the delayed tool-change handling for AcceptTextButton on enter-tool instead of running
 * onToolChanged at once.
 */
public final class AcceptTextButtonEnterToolCall implements EventAccessorInterface.Call {
  /**
   * Both constructors build the same stateless object.
   */
  public AcceptTextButtonEnterToolCall() {}

  // The argument is ignored.
  public AcceptTextButtonEnterToolCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $AcceptTextButton_EventAccessor.setToolChangedTimeOut(eventSet, target, needToRunOnMainThread);
  }
}
