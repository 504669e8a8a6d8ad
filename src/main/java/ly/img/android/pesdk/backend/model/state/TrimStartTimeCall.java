/*
 * Links the trim start-time event to VideoState's handler through a call object that keeps no
 * state.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Call registered under "TrimSettings.START_TIME". It forwards to VideoState's start time handler.
 */
public final class TrimStartTimeCall implements EventAccessorInterface.Call {
    public TrimStartTimeCall() {}

    /**
     * The event set, target instance and direct flag go on unchanged, and nothing is kept between
     * calls.
     */
    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean direct) {
        $VideoState_EventAccessor.callTrimStartTimeChanged(eventSet, instance, direct);
    }

    /**
     * The int argument is ignored. The accessor's static table creates instances with 0.
     */
    public TrimStartTimeCall(int i) {}
}
