/*
 * Stateless event call: call passes the event set, the panel instance and the thread flag
 * unchanged to $TextOptionToolPanel_EventAccessor.runHistoryChanged, and both constructors build
 * the same object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards HistoryState.HISTORY_CREATED to the text option panel. */
public final class TextOptionHistoryCreatedCall implements EventAccessorInterface.Call {
  public TextOptionHistoryCreatedCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TextOptionToolPanel_EventAccessor.runHistoryChanged(set, me, workerThread);
  }

  // The argument is not used.
  public TextOptionHistoryCreatedCall(int ignored) {
  }
}
