/*
 * Adapter that lets the VideoState event table reach the trim end time handler: call passes its
 * arguments unchanged to $VideoState_EventAccessor.callTrimEndTimeChanged.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TrimEndTimeCall implements EventAccessorInterface.Call {
    public TrimEndTimeCall() {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean direct) {
        $VideoState_EventAccessor.callTrimEndTimeChanged(eventSet, instance, direct);
    }

    /**
     * The int argument is not used. This is the form the accessor's static block calls.
     */
    public TrimEndTimeCall(int i) {}
}
