/*
 * Routes events from TransformSettings, LoadState and EditorShowState itself to handler methods on
 * an EditorShowState. That state arrives as an untyped Object and is cast inside each handler.
 * Event names are keys in three static TreeMaps, grouped as synchronous, main-thread and
 * worker-thread calls, and each entry is a public static wrapper that forwards to a private Impl.
 * Rotation and flip events update the rotation, size and source events recompute the image rect,
 * and a revert schedules a delayed crop invalidation. The init call handleStateInvalidation
 * replays this work once for each distinct handler.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Maps the events of other states to the handlers of {@link EditorShowState}.
 */
@SuppressWarnings("ALL")
public class $EditorShowState_EventAccessor implements EventAccessorInterface
{

    /**
     * Kept as one TimeOutCallback, so the same callback instance is passed to every setTimeOut
     * call for crop invalidation.
     */
    private static final EventSetInterface.TimeOutCallback invalidateCrop = $EditorShowState_EventAccessor::invalidateCropArea;

    /**
     * Keys take the form "StateClass.EVENT" and each key appears in only one of the three maps. A
     * second put with the same key would replace the first handler.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    static
    {
        synchronyCalls.put("TransformSettings.STATE_REVERTED", $EditorShowState_EventAccessor::scheduleCropInvalidation);
    }
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    static
    {
        mainThreadCalls.put("TransformSettings.HORIZONTAL_FLIP", $EditorShowState_EventAccessor::dispatchRotationChanged);
        // ROTATION and HORIZONTAL_FLIP end in the same call, onImageRotationChanged with the
        // current TransformSettings.
        mainThreadCalls.put("TransformSettings.ROTATION", $EditorShowState_EventAccessor::dispatchRotationChangedOnWorker);
    }
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    static
    {
        // CHANGE_SIZE and SOURCE_INFO both lead to invalidateImageRect with the current LoadState.
        workerThreadCalls.put("EditorShowState.CHANGE_SIZE", $EditorShowState_EventAccessor::invalidateImageRectOnWorker);
        workerThreadCalls.put("LoadState.SOURCE_INFO", $EditorShowState_EventAccessor::invalidateImageRectOnLoad);
    }
    private static Call initCall = $EditorShowState_EventAccessor::handleStateInvalidation;

    /**
     * Init call: runs the handlers of all events that already have an init call.
     */
    public static final void handleStateInvalidation(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $EditorShowState_EventAccessor.handleStateInvalidationImpl(eventSet, state, isInitCall);
    }

    public static final void invalidateImageRectOnLoad(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $EditorShowState_EventAccessor.invalidateImageRectOnLoadImpl(eventSet, state, isInitCall);
    }

    public static final void scheduleCropInvalidation(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $EditorShowState_EventAccessor.scheduleCropInvalidationImpl(eventSet, state, isInitCall);
    }

    public static final void dispatchRotationChanged(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $EditorShowState_EventAccessor.dispatchRotationChangedImpl(eventSet, state, isInitCall);
    }

    public static final void dispatchRotationChangedOnWorker(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $EditorShowState_EventAccessor.dispatchRotationChangedOnWorkerImpl(eventSet, state, isInitCall);
    }

    public static final void invalidateCropArea(EventSetInterface eventSet, Object state)
    {
        $EditorShowState_EventAccessor.invalidateCropAreaImpl(eventSet, state);
    }

    public static final void invalidateImageRectOnWorker(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        $EditorShowState_EventAccessor.invalidateImageRectOnWorkerImpl(eventSet, state, isInitCall);
    }

    private static final void invalidateCropAreaImpl(EventSetInterface eventSet, Object state)
    {
        ((EditorShowState) state).invalidateCrop();
    }

    private static final void scheduleCropInvalidationImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        // Does not invalidate right away. It registers invalidateCrop with the event set under a
        // timeout of 30, and invalidateCropAreaImpl does the invalidation when the event set calls
        // that callback.
        eventSet.setTimeOut(30, (EditorShowState) state, invalidateCrop);
    }

    /**
     * Reads TransformSettings from the event set at call time, so the handler sees the rotation
     * and flip values current when it runs.
     */
    private static final void dispatchRotationChangedImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        ((EditorShowState) state).onImageRotationChanged(eventSet.getStateModel(TransformSettings.class));
    }

    private static final void dispatchRotationChangedOnWorkerImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        ((EditorShowState) state).onImageRotationChanged(eventSet.getStateModel(TransformSettings.class));
    }

    private static final void invalidateImageRectOnWorkerImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        ((EditorShowState) state).invalidateImageRect(eventSet.getStateModel(LoadState.class));
    }

    private static final void invalidateImageRectOnLoadImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        ((EditorShowState) state).invalidateImageRect(eventSet.getStateModel(LoadState.class));
    }

    private static final void handleStateInvalidationImpl(EventSetInterface eventSet, Object state, boolean isInitCall)
    {
        final EditorShowState editorShowState = (EditorShowState) state;
        // Either event with an init call triggers a single rotation update, since both map to the
        // same handler; with both reported, onImageRotationChanged still runs once.
        if (eventSet.hasInitCall("TransformSettings.ROTATION") || eventSet.hasInitCall("TransformSettings.HORIZONTAL_FLIP"))
        {
            // rotation handlers are main thread calls
            ThreadUtils.runOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Runs inside the posted Runnable, so TransformSettings is fetched when the
                    // main thread executes it, not when the init call is made.
                    editorShowState.onImageRotationChanged(eventSet.getStateModel(TransformSettings.class));
                }
            });
        }
        if (eventSet.hasInitCall("EditorShowState.CHANGE_SIZE") || eventSet.hasInitCall("LoadState.SOURCE_INFO"))
        {
            // Runs directly on the thread that executes the init call, unlike the rotation update
            // above.
            editorShowState.invalidateImageRect(eventSet.getStateModel(LoadState.class));
        }
        if (eventSet.hasInitCall("TransformSettings.STATE_REVERTED"))
        {
            // Same delayed crop invalidation as the STATE_REVERTED handler, reusing the shared
            // invalidateCrop callback.
            eventSet.setTimeOut(30, editorShowState, invalidateCrop);
        }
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
