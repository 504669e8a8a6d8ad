/*
 * Connects event names to Call objects that clear the unused PCM cache of an
 * AudioCompositionPCMData instance. The static block registers ClearUnusedPcmCacheCall in the
 * synchrony map, and that Call reaches clearUnusedPcmCache through clearUnusedPcmCache2 without
 * any condition. The init call, VideoRemovedPcmCacheCall, reaches the same method through
 * clearPcmCacheIfVideoRemoved, which checks the event set first. No entries are added to the
 * main-thread or worker-thread maps here.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $AudioCompositionPCMData_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall = new VideoRemovedPcmCacheCall();

    static {
        synchronyCalls.put("VideoCompositionSettings.VIDEO_REMOVED", new ClearUnusedPcmCacheCall());
    }


    public static void clearUnusedPcmCache2(EventSetInterface it, Object instance, boolean isInit) {
        clearUnusedPcmCache2Impl(it, instance, isInit);
    }

    /**
     * The cast requires instance to be an AudioCompositionPCMData; any other type throws
     * ClassCastException before the cache is touched.
     */
    private static void clearUnusedPcmCache2Impl(EventSetInterface it, Object instance, boolean isInit) {
        ((AudioCompositionPCMData) instance).clearUnusedPcmCache();
    }

    /**
     * Init call: clears the unused PCM cache if VideoCompositionSettings.VIDEO_REMOVED is among the init calls.
     */
    public static void clearPcmCacheIfVideoRemoved(EventSetInterface it, Object instance, boolean isInit) {
        clearPcmCacheIfVideoRemovedImpl(it, instance, isInit);
    }


    private static void clearPcmCacheIfVideoRemovedImpl(EventSetInterface it, Object instance, boolean isInit) {
        AudioCompositionPCMData instanceTyped = (AudioCompositionPCMData) instance;

        // hasInitCall is queried with the same key that the static block registers, so the event
        // path and the init path both end in clearUnusedPcmCache.
        if (it.hasInitCall("VideoCompositionSettings.VIDEO_REMOVED")) {
            instanceTyped.clearUnusedPcmCache();
        }
    }

    @Override
    @NonNull
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    @NonNull
    public Call getInitCall() {
        return initCall;
    }
}
