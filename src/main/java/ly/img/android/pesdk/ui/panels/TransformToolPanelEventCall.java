/*
 * Forwards each event call unchanged to the static dispatchUiUpdate of
 * $TransformToolPanel_EventAccessor, passing the event set, the target object and the dirty flag;
 * the int constructor ignores its argument.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @exclude
 */
public final class TransformToolPanelEventCall implements EventAccessorInterface.Call {
  public TransformToolPanelEventCall() {
  }

  public TransformToolPanelEventCall(int i) {
  }

  @Override
  public final void call(EventSetInterface eventSetInterface, Object obj, boolean listenerIsDirty) {
    $TransformToolPanel_EventAccessor.dispatchUiUpdate(eventSetInterface, obj, listenerIsDirty);
  }
}
