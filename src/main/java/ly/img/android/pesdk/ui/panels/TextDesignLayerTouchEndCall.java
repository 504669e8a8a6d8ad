/*
 * Holds no fields; call forwards the event set, instance and notification flag to a single static
 * accessor method.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** A touch on the layer ended: schedules the history save of TextDesignOptionToolPanel. */
public final class TextDesignLayerTouchEndCall implements EventAccessorInterface.Call {
    public TextDesignLayerTouchEndCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignLayerTouchEndCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        // Same method name as in StickerOptionToolPanelLayerTouchEndCall, but on
        // $TextDesignOptionToolPanel_EventAccessor, so the two are separate methods.
        $TextDesignOptionToolPanel_EventAccessor.scheduleSaveHistoryOnTouchEnd(eventSet, instance, notification);
    }
}
