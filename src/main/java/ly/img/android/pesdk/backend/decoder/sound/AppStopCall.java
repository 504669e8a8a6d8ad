/*
 * Call for "EditorShowState.SHUTDOWN" that forwards to dispatchAppStop, which casts the instance
 * to AudioSourcePlayer and invokes its onAppStop.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class AppStopCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface it, Object instance, boolean isInit) {
        $AudioSourcePlayer_EventAccessor.dispatchAppStop(it, instance, isInit);
    }
}
