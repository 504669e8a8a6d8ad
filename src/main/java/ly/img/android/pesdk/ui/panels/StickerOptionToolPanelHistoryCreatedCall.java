/*
 * Stateless forwarder: call relays the event set, target object and thread flag to a single static
 * accessor method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards HistoryState.HISTORY_CREATED: updates the undo and redo options. */
public final class StickerOptionToolPanelHistoryCreatedCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelHistoryCreatedCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Arguments are passed positionally in the order received; onHistoryChanged2 decides what, if
    // anything, happens.
    $StickerOptionToolPanel_EventAccessor.onHistoryChanged2(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelHistoryCreatedCall(int ignored) {
  }
}
