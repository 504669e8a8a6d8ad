/*
 * Init call of the AudioSourcePlayer accessor that forwards to noopPlayerEvent, which only casts
 * the instance and performs no other action.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class PlayerInitCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface it, Object instance, boolean isInit) {
        $AudioSourcePlayer_EventAccessor.noopPlayerEvent(it, instance, isInit);
    }
}
