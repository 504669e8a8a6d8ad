/*
 * Adapts EventAccessorInterface.Call to one static method of $StickerOptionToolPanel_EventAccessor
 * and holds no state between calls.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards UiStateMenu.TOOL_STACK_CHANGED: schedules the quick options' visibility. */
public final class StickerOptionToolPanelToolStackChangedCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelToolStackChangedCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // No timing happens here; any delay comes from scheduleQuickOptionVisibility, which receives
    // the same three arguments.
    $StickerOptionToolPanel_EventAccessor.scheduleQuickOptionVisibility(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelToolStackChangedCall(int ignored) {
  }
}
