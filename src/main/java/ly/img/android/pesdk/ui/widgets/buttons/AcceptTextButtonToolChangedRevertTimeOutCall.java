package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Starts the same delayed tool-change handling for AcceptTextButton on leave-and-revert. The
 * main-thread flag is passed on unchanged.
 */
public final class AcceptTextButtonToolChangedRevertTimeOutCall implements EventAccessorInterface.Call {
  public AcceptTextButtonToolChangedRevertTimeOutCall() {}

  // The argument is ignored.
  public AcceptTextButtonToolChangedRevertTimeOutCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $AcceptTextButton_EventAccessor.setToolChangedRevertTimeOut(eventSet, target, needToRunOnMainThread);
  }
}
