/*
 * Registered under "VideoState.VIDEO_START" in the main-thread map; call forwards unchanged to
 * dispatchMainThreadVideoStart, which refreshes the panel's menu from the current HistoryState.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Implementation of {@link EventAccessorInterface.Call}
 */
public final class MainThreadVideoStartCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface eventSet, Object callReceiver, boolean haveLock) {
        $SpriteDurationToolPanel_EventAccessor.dispatchMainThreadVideoStart(eventSet, callReceiver, haveLock);
    }
}
