/*
 * Held as the accessor's single init call; call passes its arguments unchanged to dispatchInit,
 * which replays play-state and menu updates for keys present at init.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Implementation of {@link EventAccessorInterface.Call}
 */
public final class InitCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface eventSet, Object callReceiver, boolean haveLock) {
        $SpriteDurationToolPanel_EventAccessor.dispatchInit(eventSet, callReceiver, haveLock);
    }
}
