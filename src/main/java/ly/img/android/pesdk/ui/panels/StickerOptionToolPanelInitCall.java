/*
 * Field-free adapter whose call method sends its arguments to the accessor's dispatchInitCalls
 * static method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards the init replay of the sticker option panel's events. */
public final class StickerOptionToolPanelInitCall implements EventAccessorInterface.Call {
  public StickerOptionToolPanelInitCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    // Because nothing is checked or stored here, repeated calls each reach dispatchInitCalls
    // independently.
    $StickerOptionToolPanel_EventAccessor.dispatchInitCalls(set, me, workerThread);
  }

  // The argument is not used.
  public StickerOptionToolPanelInitCall(int ignored) {
  }
}
