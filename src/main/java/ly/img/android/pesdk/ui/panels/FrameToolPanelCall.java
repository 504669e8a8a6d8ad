/*
 * Implements EventAccessorInterface.Call by passing the event set, target and force flag unchanged
 * to $FrameToolPanel_EventAccessor.dispatchCall.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class FrameToolPanelCall implements EventAccessorInterface.Call {
    public FrameToolPanelCall() {
    }

    @Override
    public final void call(EventSetInterface eventSet, Object object, boolean force) {
        $FrameToolPanel_EventAccessor.dispatchCall(eventSet, object, force);
    }

    /**
     * The int argument is ignored.
     */
    public FrameToolPanelCall(int i) {
    }
}
