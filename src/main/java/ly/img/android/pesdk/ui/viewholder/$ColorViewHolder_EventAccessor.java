package ly.img.android.pesdk.ui.viewholder;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Binds the {@code OnEvent} methods of {@link ColorViewHolder} to their event names.
 */

public class $ColorViewHolder_EventAccessor  implements EventAccessorInterface{
    /**
     * Events are looked up by name in these maps. Only mainThreadCalls gets entries, so
     * synchronyCalls and workerThreadCalls always stay empty and both bound events reach
     * ColorViewHolder on the main thread.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, EventAccessorInterface.Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, EventAccessorInterface.Call> workerThreadCalls = new TreeMap<>();
    /**
     * getInitCall hands this out. It replays the bound events for an observable whose event set
     * reports pending init calls.
     */
    private static EventAccessorInterface.Call initCall = $ColorViewHolder_EventAccessor::dispatchInitCalls;

    /* Init the event bindings*/
    static {
        // Each key must match the string in the holder's @OnEvent annotation and the string
        // checked in handleInitCalls. If one of them changes alone, that event is no longer
        // delivered to its method.
        mainThreadCalls.put(
                "ColorPipetteState.POSITION",
                /* use a constant function instance as a listener that can be added to the dispatcher */
                $ColorViewHolder_EventAccessor::dispatchPositionChanged
        );
        mainThreadCalls.put(
                "ColorPipetteState.SMOOTH_COLOR",
                /* use a constant function instance as a listener that can be added to the dispatcher */
                $ColorViewHolder_EventAccessor::dispatchColorValueChanged
        );
    }

    /**
     * The dispatch methods only forward to the private handlers. They stay public and static so
     * the method references registered above can reach them.
     */
    public static void dispatchPositionChanged(
            /* access to the event set that generated this call */
            @SuppressWarnings("unused") EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        handlePositionChanged(eventSet, stateObservable, isInitCall);
    }

    public static void dispatchColorValueChanged(
            /* access to the event set that generated this call */
            @SuppressWarnings("unused") EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        handleColorValueChanged(eventSet, stateObservable, isInitCall);
    }

    public static void dispatchInitCalls(
            /* access to the event set that generated this call */
            @SuppressWarnings("unused") EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        handleInitCalls(eventSet, stateObservable, isInitCall);
    }

    private static void handlePositionChanged(
            /* access to the event set that generated this call */
            @SuppressWarnings("unused") EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        // The cast throws ClassCastException unless the observable is a ColorViewHolder. This
        // accessor must only be paired with that class.
        ColorViewHolder upcastStateObservable = (ColorViewHolder) stateObservable;
        upcastStateObservable.onPositionChanged();
    }

    private static void handleColorValueChanged(
            /* access to the event set that generated this call */
            @SuppressWarnings("unused") EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        ColorViewHolder upcastStateObservable = (ColorViewHolder) stateObservable;
        upcastStateObservable.onColorValueChanged();
    }

    private static void handleInitCalls(
            /* access to the event set that generated this call */
            @SuppressWarnings("unused") EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        // The cast happens before either check, so a wrong observable fails even when no init call
        // is pending.
        ColorViewHolder upcastStateObservable = (ColorViewHolder) stateObservable;

        // Each event is checked on its own, so both, one or neither runnable is posted. POSITION
        // is always posted before SMOOTH_COLOR.
        if (eventSet.hasInitCall("ColorPipetteState.POSITION")) {
            /* Will run $ColorViewHolder_EventAccessor$1 inside the main thread */
            ThreadUtils.runOnMainThread(new $ColorViewHolder_EventAccessor$1(upcastStateObservable));
        }

        if (eventSet.hasInitCall("ColorPipetteState.SMOOTH_COLOR")) {
            /* Will run $ColorViewHolder_EventAccessor$2 inside the main thread */
            ThreadUtils.runOnMainThread(new $ColorViewHolder_EventAccessor$2(upcastStateObservable));
        }
    }

    /**
     * The same static map or call is returned for every instance, not a copy. Any change a caller
     * makes is seen by all holders.
     */
    @NonNull
    @Override
    public EventAccessorInterface.Call getInitCall() {
        return initCall;
    }

    @NonNull
    @Override
    public Map<String, EventAccessorInterface.Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @NonNull
    @Override
    public Map<String, EventAccessorInterface.Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @NonNull
    @Override
    public Map<String, EventAccessorInterface.Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }
}
