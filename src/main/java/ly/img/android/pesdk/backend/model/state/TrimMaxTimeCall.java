/*
 * Adapter that lets the VideoState event table reach the trim max time handler: call passes its
 * arguments unchanged to $VideoState_EventAccessor.callTrimMaxTimeChanged.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TrimMaxTimeCall implements EventAccessorInterface.Call {
    public TrimMaxTimeCall() {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean direct) {
        $VideoState_EventAccessor.callTrimMaxTimeChanged(eventSet, instance, direct);
    }

    /**
     * The int argument is not used. This is the form the accessor's static block calls.
     */
    public TrimMaxTimeCall(int i) {}
}
