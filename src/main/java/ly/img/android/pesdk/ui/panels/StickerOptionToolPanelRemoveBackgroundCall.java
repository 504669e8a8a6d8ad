/*
 * Stateless adapter turning an EventAccessorInterface.Call into a static call on the sticker
 * panel's event accessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards ImageStickerLayerSettings.REMOVE_BACKGROUND: marks the remove-background option. */
public final class StickerOptionToolPanelRemoveBackgroundCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelRemoveBackgroundCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Passes arguments in received order to onBackgroundRemovalToggle2; no filtering happens here,
    // so every invocation reaches it.
    $StickerOptionToolPanel_EventAccessor.onBackgroundRemovalToggle2(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelRemoveBackgroundCall(int ignored) {
  }
}
