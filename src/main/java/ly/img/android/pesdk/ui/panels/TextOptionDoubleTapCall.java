/*
 * Stateless event call: call passes the event set, the panel instance and the thread flag
 * unchanged to $TextOptionToolPanel_EventAccessor.runDoubleTapped, and both constructors build the
 * same object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards EditorShowState.LAYER_DOUBLE_TAPPED to the text option panel. */
public final class TextOptionDoubleTapCall implements EventAccessorInterface.Call {
  public TextOptionDoubleTapCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TextOptionToolPanel_EventAccessor.runDoubleTapped(set, me, workerThread);
  }

  // The argument is not used.
  public TextOptionDoubleTapCall(int ignored) {
  }
}
