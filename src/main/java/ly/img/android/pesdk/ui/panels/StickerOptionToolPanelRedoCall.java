/*
 * Field-free forwarder: call relays its three arguments to one static method of
 * $StickerOptionToolPanel_EventAccessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards HistoryState.REDO: updates the undo and redo options, then the option list. */
public final class StickerOptionToolPanelRedoCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelRedoCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // refreshHistoryAndSeekBar receives exactly what call received; any exception it throws is not
    // caught here.
    $StickerOptionToolPanel_EventAccessor.refreshHistoryAndSeekBar(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelRedoCall(int ignored) {
  }
}
