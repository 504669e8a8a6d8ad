/*
 * Call for "EditorShowState.RESUME" that forwards to dispatchAppResume, which casts the instance
 * to AudioSourcePlayer and invokes its onAppResume.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class AppResumeCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface it, Object instance, boolean isInit) {
        $AudioSourcePlayer_EventAccessor.dispatchAppResume(it, instance, isInit);
    }
}
