/*
 * Field-free adapter: call passes the event set, target and thread flag straight to a static
 * accessor method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards ImageStickerLayerSettings.SpriteLayer.SOLID_COLOR: shows the new colour on its option. */
public final class StickerOptionToolPanelSolidColorCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelSolidColorCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Reaches updateColorRefreshed, not the updateColor2 that
    // StickerOptionToolPanelColorizeColorCall uses; arguments keep their order.
    $StickerOptionToolPanel_EventAccessor.updateColorRefreshed(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelSolidColorCall(int ignored) {
  }
}
