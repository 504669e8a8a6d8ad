/*
 * Call for "VideoCompositionSettings.VIDEO_REMOVED" that forwards to clearUnusedPcmCache2, which
 * clears the unused PCM cache of the AudioCompositionPCMData instance without any condition.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class ClearUnusedPcmCacheCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface it, Object instance, boolean isInit) {
        $AudioCompositionPCMData_EventAccessor.clearUnusedPcmCache2(it, instance, isInit);
    }
}
