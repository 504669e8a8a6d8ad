/*
 * Forwards each timeout's event set and target unchanged to
 * $TextOptionToolPanel_EventAccessor.runSaveHistoryOnTouchEnd. Both constructors build the same
 * object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Runs the history save after a touch of the text option panel when its timeout ends. It holds no state. */
public final class SaveHistoryOnTouchEndTimeOut implements EventSetInterface.TimeOutCallback {
  public SaveHistoryOnTouchEndTimeOut() {
  }

  // The argument is not used.
  public SaveHistoryOnTouchEndTimeOut(int ignored) {
  }

  @Override
  public final void onTimeOut(EventSetInterface set, Object target) {
    $TextOptionToolPanel_EventAccessor.runSaveHistoryOnTouchEnd(set, target);
  }
}
