/*
 * Event callback with no state that passes the event set, the receiving panel and the worker
 * thread flag unchanged to the accessor's runHistoryChangedLater, so undo reaches the text option
 * panel.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards HistoryState.UNDO to the text option panel. */
public final class TextOptionUndoCall implements EventAccessorInterface.Call {
  public TextOptionUndoCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TextOptionToolPanel_EventAccessor.runHistoryChangedLater(set, me, workerThread);
  }

  // The argument is not used.
  public TextOptionUndoCall(int ignored) {
  }
}
