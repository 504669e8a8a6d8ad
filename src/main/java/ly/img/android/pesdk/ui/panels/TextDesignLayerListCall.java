/*
 * Stateless adapter: call passes its three arguments straight to one static method of
 * $TextDesignOptionToolPanel_EventAccessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** The layer list changed: TextDesignOptionToolPanel.onLayerOrderChange. */
public final class TextDesignLayerListCall implements EventAccessorInterface.Call {
    public TextDesignLayerListCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignLayerListCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Reaches onLayerOrderChange3 on the text design accessor, not the sticker accessor's
        // onLayerOrderChange2.
        $TextDesignOptionToolPanel_EventAccessor.onLayerOrderChange3(eventSet, instance, notification);
    }
}
