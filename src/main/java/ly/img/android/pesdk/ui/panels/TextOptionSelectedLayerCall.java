/*
 * Stateless event call: call passes the event set, the panel instance and the thread flag
 * unchanged to $TextOptionToolPanel_EventAccessor.runLayerOrderChangeLater, and both constructors
 * build the same object, whatever int is passed.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards LayerListSettings.SELECTED_LAYER to the text option panel. */
public final class TextOptionSelectedLayerCall implements EventAccessorInterface.Call {
  public TextOptionSelectedLayerCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TextOptionToolPanel_EventAccessor.runLayerOrderChangeLater(set, me, workerThread);
  }

  // The argument is not used.
  public TextOptionSelectedLayerCall(int ignored) {
  }
}
