/*
 * Stateless adapter that turns an EventAccessorInterface.Call invocation into a static call on
 * $StickerOptionToolPanel_EventAccessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards ImageStickerLayerSettings.SpriteLayer.COLORIZE_COLOR: shows the new colour on its option. */
public final class StickerOptionToolPanelColorizeColorCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelColorizeColorCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Nothing is returned or caught here, so an exception from updateColor2 propagates to whoever
    // invoked call.
    $StickerOptionToolPanel_EventAccessor.updateColor2(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelColorizeColorCall(int ignored) {
  }
}
