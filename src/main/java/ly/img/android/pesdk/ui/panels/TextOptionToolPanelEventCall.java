/*
 * Adapts the event dispatcher's generic call interface by passing the event set and both arguments
 * unchanged to the text option panel's scheduleSaveHistoryOnTouchEnd accessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards event calls to {@link $TextOptionToolPanel_EventAccessor}.
 */
public final class TextOptionToolPanelEventCall implements EventAccessorInterface.Call {
  public TextOptionToolPanelEventCall() {}

  @Override
  public final void call(EventSetInterface set, Object arg1, boolean arg2) {
    $TextOptionToolPanel_EventAccessor.scheduleSaveHistoryOnTouchEnd(set, arg1, arg2);
  }

  /**
   * Ignores the int argument and builds the same stateless forwarder.
   */
  public TextOptionToolPanelEventCall(int i) {}
}
