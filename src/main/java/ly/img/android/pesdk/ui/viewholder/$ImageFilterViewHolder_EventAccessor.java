package ly.img.android.pesdk.ui.viewholder;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Binds the {@code OnEvent} methods of {@link ImageFilterViewHolder} to their event names.
 */

public class $ImageFilterViewHolder_EventAccessor  implements EventAccessorInterface{
    /**
     * Only mainThreadCalls is filled. The other two maps stay empty.
     */
    private static final TreeMap<String, EventAccessorInterface.Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, EventAccessorInterface.Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, EventAccessorInterface.Call> workerThreadCalls = new TreeMap<>();
    private static EventAccessorInterface.Call initCall = $ImageFilterViewHolder_EventAccessor::dispatchInitCall;

    /* Init the event bindings*/
    static {
        // The key must equal the string checked in handleInitCall and the holder's @OnEvent name,
        // or the intensity event is not delivered.
        mainThreadCalls.put(
                "FilterSettings.INTENSITY",
                /* use a constant function instance as a listener that can be added to the dispatcher */
                $ImageFilterViewHolder_EventAccessor::dispatchValueChanged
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
        ImageFilterViewHolder upcastStateObservable = (ImageFilterViewHolder) stateObservable;
        // FilterSettings is fetched from the event set on every dispatch. The holder gets the
        // current model, not one captured when the binding was made.
        upcastStateObservable.onValueChanged(eventSet.getStateModel(FilterSettings.class));
    }

    private static void handleInitCall(
            /* access to the event set that generated this call */
            EventSetInterface eventSet,
            /* the stateObservable that contains the function we want to call */
            Object stateObservable,
            /* a boolean that indicate of this call is a init call */
            @SuppressWarnings("unused") boolean isInitCall) {
        // The cast throws ClassCastException for any observable that is not an
        // ImageFilterViewHolder.
        ImageFilterViewHolder upcastStateObservable = (ImageFilterViewHolder) stateObservable;

        // Unlike the color accessor, the runnable is given eventSet as well as the holder.
        if (eventSet.hasInitCall("FilterSettings.INTENSITY")) {
            /* Will run $ImageFilterViewHolder_EventAccessor$1 inside the main thread */
            ThreadUtils.runOnMainThread(new $ImageFilterViewHolder_EventAccessor$1(upcastStateObservable, eventSet));
        }
    }

    @NonNull
    @Override
    public EventAccessorInterface.Call getInitCall() {
        return initCall;

    }

    /**
     * This returns the shared static map itself, so changes are visible to every instance.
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
