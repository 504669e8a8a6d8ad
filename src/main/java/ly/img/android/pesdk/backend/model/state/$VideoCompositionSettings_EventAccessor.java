/*
 * Connects two events to VideoCompositionSettings: "LoadSettings.SOURCE" goes in the synchronous
 * table and "LoadState.SOURCE_INFO" in the main-thread table, each bound to its own call object.
 * The public entry points cast the instance and pass it to private helpers that call
 * onSourceChanged or onSourceInfoAvailable directly. The combined init helper checks each key
 * separately in the event set. It runs onSourceChanged on the current thread and hands
 * onSourceInfoAvailable to the main thread.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $VideoCompositionSettings_EventAccessor implements EventAccessorInterface {

    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall = new VideoCompositionSettingsEventCallB(0);

    static {
        synchronyCalls.put("LoadSettings.SOURCE", new VideoCompositionSettingsEventCallA(0));
        // A second key goes in a different table, so this type has entries in two of the three
        // maps.
        mainThreadCalls.put("LoadState.SOURCE_INFO", new VideoCompositionSettingsEventCallC(0));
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

    public static void callSourceChanged(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoCompositionSettings o = ((VideoCompositionSettings)instance);
        sourceChanged(eventSet, o, direkt);
    }

    /**
     * Init-path entry point: unlike callSourceChanged and callSourceInfoAvailable, it consults the
     * event set before calling any handler.
     */
    public static void callSourceChangedOrSourceInfoOnMainThread(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoCompositionSettings o = ((VideoCompositionSettings)instance);
        sourceChangedOrSourceInfoOnMainThread(eventSet, o, direkt);
    }

    public static void callSourceInfoAvailable(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoCompositionSettings o = ((VideoCompositionSettings)instance);
        sourceInfoAvailable(eventSet, o, direkt);
    }

    private static void sourceChanged(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoCompositionSettings o = ((VideoCompositionSettings)instance);
        o.onSourceChanged();
    }

    private static void sourceInfoAvailable(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoCompositionSettings o = ((VideoCompositionSettings)instance);
        o.onSourceInfoAvailable();
    }

    private static void sourceChangedOrSourceInfoOnMainThread(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoCompositionSettings o = ((VideoCompositionSettings)instance);

        // The two checks are independent. If neither key has an init call, nothing runs. If both
        // do, onSourceChanged runs first and returns before the main-thread call is issued.
        if (eventSetInterface.hasInitCall("LoadSettings.SOURCE")) {
            o.onSourceChanged();
        }

        if (eventSetInterface.hasInitCall("LoadState.SOURCE_INFO")) {
            // Only this handler is posted to the main thread, which matches its registration in
            // the main-thread table.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    o.onSourceInfoAvailable();
                }
            });
        }
    }
}
