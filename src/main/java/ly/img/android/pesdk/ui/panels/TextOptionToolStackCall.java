/*
 * Event callback with no state that passes the event set, the receiving panel and the worker
 * thread flag unchanged to the accessor's scheduleQuickOptionVisibility, so one instance can serve
 * every delivery.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards UiStateMenu.TOOL_STACK_CHANGED (delayed) to the text option panel. */
public final class TextOptionToolStackCall implements EventAccessorInterface.Call {
  public TextOptionToolStackCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $TextOptionToolPanel_EventAccessor.scheduleQuickOptionVisibility(set, me, workerThread);
  }

  // The argument is not used.
  public TextOptionToolStackCall(int ignored) {
  }
}
