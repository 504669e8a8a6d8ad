/*
 * Stateless forwarder: call relays the event set, target and thread flag to one static accessor
 * method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards HistoryState.UNDO: updates the undo and redo options, then the option list. */
public final class StickerOptionToolPanelUndoCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelUndoCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Calls onHistoryChangedAndUpdateSeekBar, not refreshHistoryAndSeekBar as
    // StickerOptionToolPanelRedoCall does; nothing is caught here.
    $StickerOptionToolPanel_EventAccessor.onHistoryChangedAndUpdateSeekBar(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelUndoCall(int ignored) {
  }
}
