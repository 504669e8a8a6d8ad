/*
 * Stateless adapter: call hands the event set, instance and notification flag to one static method
 * of $TextDesignOptionToolPanel_EventAccessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** The design's colour changed: TextDesignOptionToolPanel.updateConfig. */
public final class TextDesignColorCall implements EventAccessorInterface.Call {
    public TextDesignColorCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignColorCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Goes to updateConfigRefreshed, while TextDesignConfigCall uses updateConfig2; arguments
        // are passed unchanged.
        $TextDesignOptionToolPanel_EventAccessor.updateConfigRefreshed(eventSet, instance, notification);
    }
}
