/*
 * Makes LoadState load source information when EditorShowState reports readiness or LoadSettings
 * reports a new source. Both keys sit in the synchronous map and end in the same call,
 * loadSourceInfo with the current EditorShowState model, while the main-thread and worker maps are
 * empty. The init call runs loadSourceInfo once if the event set reports an init call for either
 * event.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Maps the events of other states to the handlers of {@link LoadState}.
 */
@SuppressWarnings("ALL")
public class $LoadState_EventAccessor implements EventAccessorInterface
{

    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    static
    {
        // Either event alone triggers a load; the two handlers differ only in name, since their
        // Impl bodies are the same.
        synchronyCalls.put("EditorShowState.IS_READY", $LoadState_EventAccessor::loadSourceInfo2);
        synchronyCalls.put("LoadSettings.SOURCE", $LoadState_EventAccessor::loadSourceInfoOnWorker);
    }
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static Call initCall = $LoadState_EventAccessor::checkReadyAndLoadSourceInfo;

    public static final void loadSourceInfoOnWorker(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $LoadState_EventAccessor.loadSourceInfoOnWorkerImpl(eventSet, state, isInitCall);
    }

    public static final void loadSourceInfo2(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $LoadState_EventAccessor.loadSourceInfo2Impl(eventSet, state, isInitCall);
    }

    /**
     * Init call: runs the handlers of all events that already have an init call.
     */
    public static final void checkReadyAndLoadSourceInfo(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $LoadState_EventAccessor.checkReadyAndLoadSourceInfoImpl(eventSet, state, isInitCall);
    }

    private static final void loadSourceInfo2Impl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        ((LoadState) state).loadSourceInfo(eventSet.getStateModel(EditorShowState.class));
    }

    private static final void loadSourceInfoOnWorkerImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        ((LoadState) state).loadSourceInfo(eventSet.getStateModel(EditorShowState.class));
    }

    private static final void checkReadyAndLoadSourceInfoImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        // Cast once up front, so a state of another type throws ClassCastException here.
        LoadState loadState = (LoadState) state;
        // Evaluated with ||, so loadSourceInfo runs at most once. For example, IS_READY and SOURCE
        // both reported gives one load, and neither reported gives none.
        if (eventSet.hasInitCall("EditorShowState.IS_READY") || eventSet.hasInitCall("LoadSettings.SOURCE"))
            loadState.loadSourceInfo(eventSet.getStateModel(EditorShowState.class));
    }

    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls()
    {
        return synchronyCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getMainThreadCalls()
    {
        return mainThreadCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getWorkerThreadCalls()
    {
        return workerThreadCalls;
    }

    @NonNull
    @Override
    public Call getInitCall()
    {
        return initCall;
    }
}
