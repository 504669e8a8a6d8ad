/*
 * Call for "TrimSettings.MUTE_STATE" that forwards to dispatchMuteChange, which casts the instance
 * to AudioSourcePlayer and invokes its onMuteChange.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class MuteChangeCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface it, Object instance, boolean isInit) {
        $AudioSourcePlayer_EventAccessor.dispatchMuteChange(it, instance, isInit);
    }
}
