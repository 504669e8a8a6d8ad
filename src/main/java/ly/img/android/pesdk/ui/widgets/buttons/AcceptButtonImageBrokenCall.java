/*
 * Adapts the accept button's onImageBroken event to EventAccessorInterface.Call by forwarding the
 * event set, target and main-thread flag unchanged to
 * $AcceptButton_EventAccessor.callOnImageBroken.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class AcceptButtonImageBrokenCall implements EventAccessorInterface.Call {
  public AcceptButtonImageBrokenCall() {}

  // The argument is ignored.
  public AcceptButtonImageBrokenCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $AcceptButton_EventAccessor.callOnImageBroken(eventSet, target, needToRunOnMainThread);
  }
}
