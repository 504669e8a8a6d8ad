/*
 * Field-free adapter: call forwards the event set, target and thread flag to a static accessor
 * method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards ImageStickerLayerSettings.BG_REMOVAL_UNSUPPORTED: hides the remove-background option. */
public final class StickerOptionToolPanelBgRemovalUnsupportedCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelBgRemovalUnsupportedCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Routes to onBackgroundRemovalStatusRefreshed, not the onBackgroundRemovalStatusChanged2 that
    // StickerOptionToolPanelBgRemovalSupportedCall uses; arguments keep the order they were
    // received in.
    $StickerOptionToolPanel_EventAccessor.onBackgroundRemovalStatusRefreshed(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelBgRemovalUnsupportedCall(int ignored) {
  }
}
