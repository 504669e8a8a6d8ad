/*
 * Field-free adapter whose call method forwards its three arguments to a static method of
 * $TextDesignOptionToolPanel_EventAccessor.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** The design's config changed: TextDesignOptionToolPanel.updateConfig. */
public final class TextDesignConfigCall implements EventAccessorInterface.Call {
    public TextDesignConfigCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignConfigCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // No checks run here, so a null instance reaches updateConfig2 as given and any exception
        // propagates out of call.
        $TextDesignOptionToolPanel_EventAccessor.updateConfig2(eventSet, instance, notification);
    }
}
