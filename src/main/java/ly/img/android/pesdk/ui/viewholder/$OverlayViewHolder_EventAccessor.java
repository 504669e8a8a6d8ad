package ly.img.android.pesdk.ui.viewholder;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Binds the {@code OnEvent} methods of {@link OverlayViewHolder} to their event names.
 */

public class $OverlayViewHolder_EventAccessor  implements EventAccessorInterface{
    /**
     * Only mainThreadCalls is filled. Synchronous and worker-thread maps stay empty.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, EventAccessorInterface.Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, EventAccessorInterface.Call> workerThreadCalls = new TreeMap<>();
    private static EventAccessorInterface.Call initCall = $OverlayViewHolder_EventAccessor::dispatchInitCall;

    /* Init the event bindings*/
    static {
        // The key must equal the string checked in handleInitCall and the holder's @OnEvent name,
        // or the intensity event is not delivered.
        mainThreadCalls.put(
                "OverlaySettings.INTENSITY",
                /* use a constant function instance as a listener that can be added to the dispatcher */
                $OverlayViewHolder_EventAccessor::dispatchValueChanged
        );
    }

    public static void dispatchInitCall(
            /* access to the event set that generated this call */
            @SuppressWarnings("unused") EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        handleInitCall(eventSet, stateObservable, isInitCall);
    }

    public static void dispatchValueChanged(
            /* access to the event set that generated this call */
            @SuppressWarnings("unused") EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        handleValueChanged(eventSet, stateObservable, isInitCall);
    }

    private static void handleValueChanged(
            /* access to the event set that generated this call */
            EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        OverlayViewHolder upcastStateObservable = (OverlayViewHolder) stateObservable;
        // OverlaySettings is fetched from the event set on each dispatch, so the holder always
        // receives the current model.
        upcastStateObservable.onValueChanged(eventSet.getStateModel(OverlaySettings.class));
    }

    private static void handleInitCall(
            /* access to the event set that generated this call */
            EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        // The cast throws ClassCastException for any observable that is not an OverlayViewHolder.
        OverlayViewHolder upcastStateObservable = (OverlayViewHolder) stateObservable;

        // The runnable gets both the holder and eventSet.
        if (eventSet.hasInitCall("OverlaySettings.INTENSITY")) {
            /* Will run $OverlayViewHolder_EventAccessor$1 inside the main thread */
            ThreadUtils.runOnMainThread(new $OverlayViewHolder_EventAccessor$1(upcastStateObservable, eventSet));
        }
    }

    @NonNull
    @Override
    public EventAccessorInterface.Call getInitCall() {
        return initCall;

    }

    /**
     * This returns the shared static map itself, not a copy.
     */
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
