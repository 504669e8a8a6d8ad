/*
 * Adapter that lets the VideoState event table reach the trim min time handler: call passes its
 * arguments unchanged to $VideoState_EventAccessor.callTrimMinTimeChanged.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TrimMinTimeCall implements EventAccessorInterface.Call {
    public TrimMinTimeCall() {}

    @Override
    public final void call(EventSetInterface eventSet, Object instance, boolean direct) {
        $VideoState_EventAccessor.callTrimMinTimeChanged(eventSet, instance, direct);
    }

    /**
     * The int argument is not used. This is the form the accessor's static block calls.
     */
    public TrimMinTimeCall(int i) {}
}
