/*
 * Hands the event set and the target to the accessor's runInitCallsOnMainThread. The thread flag
 * decides where those calls run, and that choice is made in the accessor, not here.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the initial calls for CancelTextButton to its accessor with the main-thread flag as given.
 */
public final class CancelTextButtonInitCall implements EventAccessorInterface.Call {
  /**
   * Both constructors build the same stateless object.
   */
  public CancelTextButtonInitCall() {}

  // The argument is ignored.
  public CancelTextButtonInitCall(int i) {}

  @Override
  public void call(EventSetInterface eventSet, Object target,
      boolean needToRunOnMainThread
  ) {
    $CancelTextButton_EventAccessor.runInitCallsOnMainThread(eventSet, target, needToRunOnMainThread);
  }
}
