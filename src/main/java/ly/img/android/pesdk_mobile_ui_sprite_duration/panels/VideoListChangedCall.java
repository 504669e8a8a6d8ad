/*
 * Registered under "VideoCompositionSettings.VIDEO_LIST_CHANGED" in the synchrony map; call
 * forwards to dispatchVideoListChanged, which drops locked deliveries and otherwise schedules the
 * delayed callback.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Implementation of {@link EventAccessorInterface.Call}
 */
public final class VideoListChangedCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface eventSet, Object callReceiver, boolean haveLock) {
        $SpriteDurationToolPanel_EventAccessor.dispatchVideoListChanged(eventSet, callReceiver, haveLock);
    }
}
