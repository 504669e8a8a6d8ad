/*
 * Event call that holds no state. Its call method passes the event set, the panel instance and the
 * flag unchanged to $TextDesignOptionToolPanel_EventAccessor.onLayerOrderChangeRefreshed.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Another layer was selected: TextDesignOptionToolPanel.onLayerOrderChange. */
public final class TextDesignSelectedLayerCall implements EventAccessorInterface.Call {
    /**
     * The no-argument constructor and the int constructor build the same stateless object.
     */
    public TextDesignSelectedLayerCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignSelectedLayerCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        $TextDesignOptionToolPanel_EventAccessor.onLayerOrderChangeRefreshed(eventSet, instance, notification);
    }
}
