/*
 * Implements EventAccessorInterface.Call by forwarding the event set, target and main-thread flag
 * unchanged to $CancelButton_EventAccessor.runInitCallsOnMainThread; both constructors create the
 * same stateless object.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class CancelButtonInitCall implements EventAccessorInterface.Call {
  public CancelButtonInitCall() {}

  // The argument is ignored.
  public CancelButtonInitCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $CancelButton_EventAccessor.runInitCallsOnMainThread(eventSet, target, needToRunOnMainThread);
  }
}
