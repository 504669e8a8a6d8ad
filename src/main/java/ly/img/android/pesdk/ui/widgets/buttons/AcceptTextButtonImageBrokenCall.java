/*
 * Adapts the text accept button's onImageBroken event to EventAccessorInterface.Call, forwarding
 * the event set, target and main-thread flag unchanged to
 * $AcceptTextButton_EventAccessor.callOnImageBroken.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class AcceptTextButtonImageBrokenCall implements EventAccessorInterface.Call {
  public AcceptTextButtonImageBrokenCall() {}

  // The argument is ignored.
  public AcceptTextButtonImageBrokenCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $AcceptTextButton_EventAccessor.callOnImageBroken(eventSet, target, needToRunOnMainThread);
  }
}
