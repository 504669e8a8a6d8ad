/*
 * Routes state events to a GlFilterOperation by pairing event names with static callbacks. Both
 * filter-settings events are in the synchrony map and mark the operation dirty, while the
 * main-thread and worker-thread maps stay empty. The init callback marks it dirty only when the
 * event set holds an init call for either of those two names. The maps and the init callback are
 * built once in the static block, and every instance returns the same objects.
 */
package ly.img.android.pesdk.backend.operator.preview;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $GlFilterOperation_EventAccessor implements EventAccessorInterface {

    private static final TreeMap<String, Call> synchronyCalls;
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;

    private static Call initCall;

    static {
        synchronyCalls = new TreeMap<String, Call>();
        synchronyCalls.put("FilterSettings.FILTER", $GlFilterOperation_EventAccessor::flagFilterDirty);
        synchronyCalls.put("FilterSettings.INTENSITY", $GlFilterOperation_EventAccessor::flagIntensityDirty);
        mainThreadCalls = new TreeMap<String, Call>();
        workerThreadCalls = new TreeMap<String, Call>();
        initCall = $GlFilterOperation_EventAccessor::flagInitDirty;
    }

    public $GlFilterOperation_EventAccessor() {
    }

    @NonNull
    @Override
    public Call getInitCall() {
        return initCall;
    }

    @NonNull
    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    static void flagFilterDirty(EventSetInterface eventSet, Object caller, boolean hasValueEvent) {
        // The caller must be a GlFilterOperation, or the cast throws ClassCastException; the event
        // set and the flag are ignored.
        GlFilterOperation operation = (GlFilterOperation) caller;
        operation.flagAsDirty();
    }

    static void flagIntensityDirty(EventSetInterface eventSet, Object caller, boolean hasValueEvent) {
        GlFilterOperation operation = (GlFilterOperation) caller;
        operation.flagAsDirty();
    }

    static void flagInitDirty(EventSetInterface eventSet, Object caller, boolean hasValueEvent) {
        GlFilterOperation operation = (GlFilterOperation) caller;
        if (eventSet.hasInitCall("FilterSettings.FILTER") || eventSet.hasInitCall("FilterSettings.INTENSITY")) {
            operation.flagAsDirty();
        }
    }

}
