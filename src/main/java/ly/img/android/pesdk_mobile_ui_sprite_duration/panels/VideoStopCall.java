/*
 * Registered under "VideoState.VIDEO_STOP" in the synchrony map; call forwards unchanged to
 * dispatchVideoStop, which refreshes the panel's play state on the calling thread.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Implementation of {@link EventAccessorInterface.Call}
 */
public final class VideoStopCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface eventSet, Object callReceiver, boolean haveLock) {
        $SpriteDurationToolPanel_EventAccessor.dispatchVideoStop(eventSet, callReceiver, haveLock);
    }
}
