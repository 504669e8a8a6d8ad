/*
 * Init call of the AudioCompositionPCMData accessor that forwards to clearPcmCacheIfVideoRemoved,
 * which clears the cache only when the video-removed event appears among the init calls.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class VideoRemovedPcmCacheCall implements EventAccessorInterface.Call {
    @Override
    public final void call(EventSetInterface it, Object instance, boolean isInit) {
        $AudioCompositionPCMData_EventAccessor.clearPcmCacheIfVideoRemoved(it, instance, isInit);
    }
}
