/*
 * Timeout callback that holds no state; onTimeOut passes the event set and the target object
 * unchanged to the static accessor method, so any instance behaves the same.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Forwards the touch-end timeout to applySaveHistoryOnTouchEnd. The int constructor ignores its argument. */
public final class TextDesignSaveHistoryCallback implements EventSetInterface.TimeOutCallback {
    public TextDesignSaveHistoryCallback() {}

    public TextDesignSaveHistoryCallback(int i) {}

    @Override
    public final void onTimeOut(EventSetInterface eventSet, Object object) {
        $TextDesignOptionToolPanel_EventAccessor.applySaveHistoryOnTouchEnd(eventSet, object);
    }
}
