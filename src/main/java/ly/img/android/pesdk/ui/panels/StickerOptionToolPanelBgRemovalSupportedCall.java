/*
 * Stateless adapter whose call method hands its three arguments unchanged to one static method of
 * $StickerOptionToolPanel_EventAccessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards ImageStickerLayerSettings.BG_REMOVAL_SUPPORTED: shows the remove-background option. */
public final class StickerOptionToolPanelBgRemovalSupportedCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelBgRemovalSupportedCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // No null check or filtering happens here, so all handling, including of a null target, lives
    // in onBackgroundRemovalStatusChanged2.
    $StickerOptionToolPanel_EventAccessor.onBackgroundRemovalStatusChanged2(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelBgRemovalSupportedCall(int ignored) {
  }
}
