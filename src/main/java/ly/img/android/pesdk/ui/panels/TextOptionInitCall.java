/*
 * Stateless event call: call passes the event set, the panel instance and the thread flag
 * unchanged to $TextOptionToolPanel_EventAccessor.dispatchInitCalls; both constructors build the
 * same object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards the init replay of the panel's events to the text option panel. */
public final class TextOptionInitCall implements EventAccessorInterface.Call {
  public TextOptionInitCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TextOptionToolPanel_EventAccessor.dispatchInitCalls(set, me, workerThread);
  }

  // The argument is not used.
  public TextOptionInitCall(int ignored) {
  }
}
