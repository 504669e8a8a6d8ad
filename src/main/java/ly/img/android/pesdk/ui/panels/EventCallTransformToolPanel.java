/*
 * Bridges the event callback interface to one static method: call hands the event set, caller and
 * reset flag unchanged to $TransformToolPanel_EventAccessor.dispatchFlipInit. Both constructors
 * build the same stateless object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class EventCallTransformToolPanel implements EventAccessorInterface.Call {
  public EventCallTransformToolPanel() {}

  @Override
  public final void call(EventSetInterface instance, Object caller, boolean isReset) {
    $TransformToolPanel_EventAccessor.dispatchFlipInit(instance, caller, isReset);
  }

  public EventCallTransformToolPanel(int i) {}
}
