/*
 * Adapts the event dispatcher's generic call interface by passing the event set and both arguments
 * unchanged to the legacy text design option panel's callTextDesignOptionEvent accessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards event calls to {@link $LegacyTextDesignOptionToolPanel_EventAccessor}.
 */
public final class LegacyTextDesignOptionToolPanelEventCall implements EventAccessorInterface.Call {
  public LegacyTextDesignOptionToolPanelEventCall() {}

  @Override
  public final void call(EventSetInterface set, Object arg1, boolean arg2) {
    $LegacyTextDesignOptionToolPanel_EventAccessor.callTextDesignOptionEvent(set, arg1, arg2);
  }

  /**
   * Ignores the int argument and builds the same stateless forwarder as the no-argument
   * constructor.
   */
  public LegacyTextDesignOptionToolPanelEventCall(int i) {}
}
