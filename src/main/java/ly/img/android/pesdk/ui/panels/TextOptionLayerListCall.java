/*
 * Stateless event call: call passes the event set, the panel instance and the thread flag
 * unchanged to $TextOptionToolPanel_EventAccessor.runLayerOrderChange, and both constructors build
 * the same object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards LayerListSettings.LAYER_LIST to the text option panel. */
public final class TextOptionLayerListCall implements EventAccessorInterface.Call {
  public TextOptionLayerListCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TextOptionToolPanel_EventAccessor.runLayerOrderChange(set, me, workerThread);
  }

  // The argument is not used.
  public TextOptionLayerListCall(int ignored) {
  }
}
