/*
 * TimeOutCallback with no fields: onTimeOut passes the event set and target to a single static
 * accessor method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Runs the history save after a touch of the sticker option panel when its timeout ends. It holds no state. */
public final class StickerOptionToolPanelSaveHistoryTimeOut implements EventSetInterface.TimeOutCallback {
  public StickerOptionToolPanelSaveHistoryTimeOut() {
  }

  // The argument is not used.
  public StickerOptionToolPanelSaveHistoryTimeOut(int ignored) {
  }

  /**
   * All timeout work happens in applySaveHistoryOnTouchEnd; nothing here checks the target first.
   */
  @Override
  public final void onTimeOut(EventSetInterface set, Object target) {
    $StickerOptionToolPanel_EventAccessor.applySaveHistoryOnTouchEnd(set, target);
  }
}
