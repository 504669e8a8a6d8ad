/*
 * Stateless event call: call passes the event set, the panel instance and the thread flag
 * unchanged to $TextOptionToolPanel_EventAccessor.runHistoryChangedDeferred; both constructors
 * build the same object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards HistoryState.REDO to the text option panel. */
public final class TextOptionRedoCall implements EventAccessorInterface.Call {
  public TextOptionRedoCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TextOptionToolPanel_EventAccessor.runHistoryChangedDeferred(set, me, workerThread);
  }

  // The argument is not used.
  public TextOptionRedoCall(int ignored) {
  }
}
