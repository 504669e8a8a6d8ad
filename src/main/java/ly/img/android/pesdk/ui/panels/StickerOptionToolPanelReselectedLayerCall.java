/*
 * Keeps no state; call passes the event set, target object and thread flag on to a static accessor
 * method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards LayerListSettings.RESELECTED_LAYER: schedules the history save as a touch end does. */
public final class StickerOptionToolPanelReselectedLayerCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelReselectedLayerCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Targets scheduleSaveHistoryOnTouchEndDeferred, a different accessor method from the one
    // StickerOptionToolPanelLayerTouchEndCall forwards to.
    $StickerOptionToolPanel_EventAccessor.scheduleSaveHistoryOnTouchEndDeferred(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelReselectedLayerCall(int ignored) {
  }
}
