/*
 * Implements EventAccessorInterface.Call by handing the event set, target and main-thread flag
 * unchanged to $AcceptTextButton_EventAccessor.runInitCallsOnMainThread; either constructor yields
 * the same stateless object.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class AcceptTextButtonInitCall implements EventAccessorInterface.Call {
  public AcceptTextButtonInitCall() {}

  // The argument is ignored.
  public AcceptTextButtonInitCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $AcceptTextButton_EventAccessor.runInitCallsOnMainThread(eventSet, target, needToRunOnMainThread);
  }
}
