/*
 * Implements EventSetInterface.TimeOutCallback by passing the event set and target to a static
 * accessor method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Runs the quick options' visibility of the sticker option panel when its timeout ends. It holds no state. */
public final class StickerOptionToolPanelQuickOptionTimeOut implements EventSetInterface.TimeOutCallback {
  public StickerOptionToolPanelQuickOptionTimeOut() {
  }

  // The argument is not used.
  public StickerOptionToolPanelQuickOptionTimeOut(int ignored) {
  }

  /**
   * Unlike the Call adapters, this takes no thread flag; only the set and target reach
   * applyQuickOptionVisibility.
   */
  @Override
  public final void onTimeOut(EventSetInterface set, Object target) {
    $StickerOptionToolPanel_EventAccessor.applyQuickOptionVisibility(set, target);
  }
}
