/*
 * One instance is shared by every timeout the accessor schedules; onTimeOut forwards to
 * dispatchSettingsChanged, which calls the panel's onSettingsChangedEvents.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Implementation of {@link EventSetInterface.TimeOutCallback}
 */
public final class SettingsChangedTimeOutCallback implements EventSetInterface.TimeOutCallback {
    @Override
    public final void onTimeOut(EventSetInterface eventSet, Object callReceiver) {
        $SpriteDurationToolPanel_EventAccessor.dispatchSettingsChanged(eventSet, callReceiver);
    }
}
