/*
 * Stateless adapter whose call method forwards its three arguments to one static method of the
 * sticker panel's accessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards LayerListSettings.SELECTED_LAYER: updates the to-front option. */
public final class StickerOptionToolPanelSelectedLayerCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelSelectedLayerCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Goes to onLayerOrderChangeRefreshed, distinct from the onLayerOrderChange2 used by
    // StickerOptionToolPanelLayerListCall.
    $StickerOptionToolPanel_EventAccessor.onLayerOrderChangeRefreshed(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelSelectedLayerCall(int ignored) {
  }
}
