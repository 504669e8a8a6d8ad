/*
 * Routes editor lifecycle events and mute events to an AudioSourcePlayer. The static block binds
 * four event names in the synchrony map to Call classes. Each Call forwards to one public static
 * dispatch method here, whose Impl casts the instance and invokes onAppPause, onAppResume,
 * onAppStop or onMuteChange. The init call, PlayerInitCall, reaches noopPlayerEventImpl, which
 * casts the instance but calls nothing on it. No entries are added to the main-thread or
 * worker-thread maps here.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $AudioSourcePlayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall = new PlayerInitCall();

    static {
        // Keys are event names as strings, and the TreeMap keeps them in sorted key order. Putting
        // the same key a second time would replace the earlier Call.
        synchronyCalls.put("EditorShowState.PAUSE", new AppPauseCall());
        synchronyCalls.put("EditorShowState.RESUME", new AppResumeCall());
        synchronyCalls.put("EditorShowState.SHUTDOWN", new AppStopCall());
        synchronyCalls.put("TrimSettings.MUTE_STATE", new MuteChangeCall());
    }


    public static void dispatchAppPause(EventSetInterface it, Object instance, boolean isInit) {
        dispatchAppPauseImpl(it, instance, isInit);
    }

    public static void dispatchAppResume(EventSetInterface it, Object instance, boolean isInit) {
        dispatchAppResumeImpl(it, instance, isInit);
    }

    public static void dispatchMuteChange(EventSetInterface it, Object instance, boolean isInit) {
        dispatchMuteChangeImpl(it, instance, isInit);
    }

    /**
     * Init call; it has nothing to do.
     */
    public static void noopPlayerEvent(EventSetInterface it, Object instance, boolean isInit) {
        noopPlayerEventImpl(it, instance, isInit);
    }

    public static void dispatchAppStop(EventSetInterface it, Object instance, boolean isInit) {
        dispatchAppStopImpl(it, instance, isInit);
    }

    private static void dispatchAppPauseImpl(EventSetInterface it, Object instance, boolean isInit) {
        // Casting first means an instance that is not an AudioSourcePlayer fails with
        // ClassCastException before any player method runs.
        AudioSourcePlayer instanceTyped = (AudioSourcePlayer) instance;

        instanceTyped.onAppPause();
    }

    private static void dispatchAppResumeImpl(EventSetInterface it, Object instance, boolean isInit) {
        AudioSourcePlayer instanceTyped = (AudioSourcePlayer) instance;

        instanceTyped.onAppResume();
    }

    private static void dispatchAppStopImpl(EventSetInterface it, Object instance, boolean isInit) {
        AudioSourcePlayer instanceTyped = (AudioSourcePlayer) instance;

        instanceTyped.onAppStop();
    }

    private static void dispatchMuteChangeImpl(EventSetInterface it, Object instance, boolean isInit) {
        AudioSourcePlayer instanceTyped = (AudioSourcePlayer) instance;

        instanceTyped.onMuteChange();
    }

    private static void noopPlayerEventImpl(EventSetInterface it, Object instance, boolean isInit) {
        // The cast still runs, so even this init call throws ClassCastException on a wrong
        // instance type, though no player method follows.
        AudioSourcePlayer instanceTyped = (AudioSourcePlayer) instance;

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

    /**
     * initCall is static, so every accessor instance returns the same shared PlayerInitCall
     * object.
     */
    @Override
    @NonNull
    public Call getInitCall() {
        return initCall;
    }
}
