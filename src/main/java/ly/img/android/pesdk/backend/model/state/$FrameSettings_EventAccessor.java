/*
 * Connects the TransformSettings aspect event to FrameSettings, so a change of aspect makes the
 * frame settings recompute from the current TransformSettings and AssetConfig. The only event key
 * sits in the synchronous map, and the main-thread and worker-thread maps stay empty. The init
 * call repeats the same recompute when the event set reports an init call for the aspect event.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Maps the events of other states to the handlers of {@link FrameSettings}.
 */
@SuppressWarnings("ALL")
public class $FrameSettings_EventAccessor implements EventAccessorInterface
{

    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    static
    {
        synchronyCalls.put("TransformSettings.ASPECT", $FrameSettings_EventAccessor::invalidateAspect);
    }
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    /**
     * These maps stay empty, but they are still returned as maps rather than null, as the NonNull
     * getters require.
     */
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static Call initCall = $FrameSettings_EventAccessor::handleAspectInvalidation;

    /**
     * Init call: runs the handlers of all events that already have an init call.
     */
    public static final void handleAspectInvalidation(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $FrameSettings_EventAccessor.handleAspectInvalidationImpl(eventSet, state, isInitCall);
    }

    public static final void invalidateAspect(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $FrameSettings_EventAccessor.invalidateAspectImpl(eventSet, state, isInitCall);
    }

    /**
     * Fetches both models from the event set at call time and passes them in the order
     * TransformSettings, then AssetConfig.
     */
    private static final void invalidateAspectImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        ((FrameSettings) state).onAspectInvalidate(
                eventSet.getStateModel(TransformSettings.class),
                eventSet.getStateModel(AssetConfig.class));
    }

    private static final void handleAspectInvalidationImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        FrameSettings settings = (FrameSettings) state;
        // Without an init call for the aspect event this does nothing; with one, it does the same
        // work as invalidateAspectImpl.
        if (eventSet.hasInitCall("TransformSettings.ASPECT"))
            settings.onAspectInvalidate(
                    eventSet.getStateModel(TransformSettings.class),
                    eventSet.getStateModel(AssetConfig.class));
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
