/*
 * Passes the event set, the target and the main-thread flag straight on to the accessor's
 * setToolChangedTimeOut. The class holds no state, so one instance can serve every call.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Starts the delayed tool-change handling for AcceptButton on enter-tool instead of running
 * onToolChanged at once.
 */
public final class AcceptButtonEnterToolCall implements EventAccessorInterface.Call {
  /**
   * Both constructors build the same stateless object.
   */
  public AcceptButtonEnterToolCall() {}

  // The argument is ignored.
  public AcceptButtonEnterToolCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $AcceptButton_EventAccessor.setToolChangedTimeOut(eventSet, target, needToRunOnMainThread);
  }
}
