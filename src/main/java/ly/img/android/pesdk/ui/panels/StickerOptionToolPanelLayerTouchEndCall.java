/*
 * Stateless adapter: call forwards the event set, target and thread flag straight to a static
 * accessor method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards EditorShowState.LAYER_TOUCH_END: schedules the history save of the touched sticker. */
public final class StickerOptionToolPanelLayerTouchEndCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelLayerTouchEndCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // No work is done here beyond the call, so any scheduling or timing belongs to
    // scheduleSaveHistoryOnTouchEnd.
    $StickerOptionToolPanel_EventAccessor.scheduleSaveHistoryOnTouchEnd(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelLayerTouchEndCall(int ignored) {
  }
}
