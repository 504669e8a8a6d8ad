/*
 * Event call whose call method passes the event set, the panel instance and the flag unchanged to
 * $TextDesignOptionToolPanel_EventAccessor.onHistoryChangedSecondary.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** An undo: TextDesignOptionToolPanel.onHistoryChanged. */
public final class TextDesignUndoCall implements EventAccessorInterface.Call {
    /**
     * Holds no state, so every instance behaves the same.
     */
    public TextDesignUndoCall() {}

    // Constructor used by the accessor's static call tables; the argument is ignored.
    public TextDesignUndoCall(int i) {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean notification) {
        $TextDesignOptionToolPanel_EventAccessor.onHistoryChangedSecondary(eventSet, instance, notification);
    }
}
