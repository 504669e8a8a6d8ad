/*
 * Field-free forwarder from call to one static method of the text design accessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** The layer was double tapped: TextDesignOptionToolPanel.onDoubleTapped. */
public final class TextDesignLayerDoubleTappedCall implements EventAccessorInterface.Call {
    public TextDesignLayerDoubleTappedCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignLayerDoubleTappedCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // All handling lives in onDoubleTapped2; this method neither filters nor catches, so every
        // invocation and any exception passes through.
        $TextDesignOptionToolPanel_EventAccessor.onDoubleTapped2(eventSet, instance, notification);
    }
}
