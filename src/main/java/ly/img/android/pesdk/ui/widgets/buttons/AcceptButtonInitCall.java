/*
 * Implements EventAccessorInterface.Call by passing the event set, target and main-thread flag
 * unchanged to $AcceptButton_EventAccessor.runInitCallsOnMainThread; both constructors build the
 * same stateless object.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class AcceptButtonInitCall implements EventAccessorInterface.Call {
  public AcceptButtonInitCall() {}

  // The argument is ignored.
  public AcceptButtonInitCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $AcceptButton_EventAccessor.runInitCallsOnMainThread(eventSet, target, needToRunOnMainThread);
  }
}
