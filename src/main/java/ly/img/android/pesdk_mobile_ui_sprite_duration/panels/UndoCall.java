/*
 * Registered under "HistoryState.UNDO" in the main-thread map; call passes its arguments unchanged
 * to dispatchUndo, which refreshes the panel's menu.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Implementation of {@link EventAccessorInterface.Call}
 */
public final class UndoCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface eventSet, Object callReceiver, boolean haveLock) {
        $SpriteDurationToolPanel_EventAccessor.dispatchUndo(eventSet, callReceiver, haveLock);
    }
}
