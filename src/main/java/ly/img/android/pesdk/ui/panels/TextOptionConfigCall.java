/*
 * Stateless event call: call passes the event set, the panel instance and the thread flag
 * unchanged to $TextOptionToolPanel_EventAccessor.runUpdateUi, and both constructors build the
 * same object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards TextLayerSettings.CONFIG: the text changed, the options follow it to the text option panel. */
public final class TextOptionConfigCall implements EventAccessorInterface.Call {
  public TextOptionConfigCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TextOptionToolPanel_EventAccessor.runUpdateUi(set, me, workerThread);
  }

  // The argument is not used.
  public TextOptionConfigCall(int ignored) {
  }
}
