/*
 * Adapts the EventAccessorInterface.Call interface to one static method of
 * $StickerOptionToolPanel_EventAccessor, keeping no state.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards LayerListSettings.LAYER_LIST: updates the to-front option. */
public final class StickerOptionToolPanelLayerListCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelLayerListCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Passes the thread flag through unchanged, so onLayerOrderChange2 sees the same value the
    // caller supplied.
    $StickerOptionToolPanel_EventAccessor.onLayerOrderChange2(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelLayerListCall(int ignored) {
  }
}
