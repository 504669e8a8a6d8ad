/*
 * Registers "LoadState.SOURCE_INFO" for TransformSettings only in the main-thread table, and
 * leaves the synchronous and worker tables empty. Both entry points end in onImageRectChanged,
 * which receives the LoadState model fetched from the event set. The direct path calls it at once.
 * The init path calls it only when that key has an init call, and then posts it through
 * ThreadUtils.runOnMainThread.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $TransformSettings_EventAccessor implements EventAccessorInterface {

    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall = new TransformSettingsEventCallB(0);

    static {
        // Main-thread table, so unlike the SmartStickerConfig accessor this key is not in the
        // synchronous map.
        mainThreadCalls.put("LoadState.SOURCE_INFO", new TransformSettingsEventCallA(0));
    }


    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @NonNull
    @Override
    public Call getInitCall() {
        return initCall;
    }

    public static void callImageRectChanged(EventSetInterface eventSet, Object instance, boolean direkt) {
        TransformSettings o = ((TransformSettings)instance);
        imageRectChanged(eventSet, o, direkt);
    }

    public static void callOnMainThreadIfSourceInfo(EventSetInterface eventSet, Object instance, boolean direkt) {
        TransformSettings o = ((TransformSettings)instance);
        runOnMainThreadIfSourceInfo(eventSet, o, direkt);
    }

    private static void imageRectChanged(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        TransformSettings o = ((TransformSettings)instance);
        // LoadState is looked up from the event set on each call rather than stored, so the
        // handler gets whichever model the set returns at that moment.
        LoadState loadState = eventSetInterface.getStateModel(LoadState.class);
        o.onImageRectChanged(loadState);
    }

    private static void runOnMainThreadIfSourceInfo(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        TransformSettings o = ((TransformSettings)instance);

        // Locals that the anonymous Runnable below captures.
        TransformSettings $holder = o;
        EventSetInterface $eventSet = eventSetInterface;
        // The init check runs on the calling thread, and only the handler call itself is deferred.
        if (eventSetInterface.hasInitCall("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The lookup happens inside the posted task, so it reflects the state when the
                    // main thread runs it, not when the key was checked.
                    LoadState loadState = $eventSet.getStateModel(LoadState.class);
                    $holder.onImageRectChanged(loadState);
                }
            });
        }
    }
}
