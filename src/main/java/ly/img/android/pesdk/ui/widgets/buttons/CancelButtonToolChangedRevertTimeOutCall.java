package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Starts the same delayed tool-change handling for CancelButton on leave-and-revert. The
 * main-thread flag is passed on unchanged.
 */
public final class CancelButtonToolChangedRevertTimeOutCall implements EventAccessorInterface.Call {
  public CancelButtonToolChangedRevertTimeOutCall() {}

  // The argument is ignored.
  public CancelButtonToolChangedRevertTimeOutCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $CancelButton_EventAccessor.setToolChangedRevertTimeOut(eventSet, target, needToRunOnMainThread);
  }
}
