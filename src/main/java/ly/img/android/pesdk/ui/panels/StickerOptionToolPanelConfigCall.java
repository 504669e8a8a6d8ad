/*
 * Bridges one event to the sticker panel's accessor; the class keeps no state between calls.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards ImageStickerLayerSettings.CONFIG: the sticker changed, the options follow it. */
public final class StickerOptionToolPanelConfigCall implements EventAccessorInterface.Call {
  /**
   * Both constructors leave the object empty, so which one is used makes no difference to call.
   */
  public StickerOptionToolPanelConfigCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $StickerOptionToolPanel_EventAccessor.onConfigChange2(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelConfigCall(int ignored) {
  }
}
