/*
 * Call for "EditorShowState.PAUSE" that forwards to dispatchAppPause, which casts the instance to
 * AudioSourcePlayer and invokes its onAppPause.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class AppPauseCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface it, Object instance, boolean isInit) {
        $AudioSourcePlayer_EventAccessor.dispatchAppPause(it, instance, isInit);
    }
}
