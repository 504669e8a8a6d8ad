/*
 * Flags a RoxFilterOperation for redraw when its filter settings change. The getters expose three
 * handler maps keyed by event name, plus one init call; each handler receives the event set, the
 * target instance as an Object and a boolean flag. Filter and intensity changes sit in the
 * synchronous map and always flag the operation dirty. The init call flags it only when one of
 * those two events has a pending init call in the event set.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxFilterOperation_EventAccessor implements EventAccessorInterface {


    /**
     * Static, so every accessor instance shares it; it is filled once in the static block, and the
     * getter returns the map itself rather than a copy.
     */
    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    /**
     * Not final, but assigned only in the static block, which runs before any getter or wrapper
     * can be called.
     */
    private static Call initCall;

    // Handlers are looked up by the "<State>.<EVENT>" name of the event
    static {
        synchronyCalls.put("FilterSettings.FILTER", $RoxFilterOperation_EventAccessor::dirtyOnFilterChange);
        synchronyCalls.put("FilterSettings.INTENSITY", $RoxFilterOperation_EventAccessor::dirtyOnIntensityChange);
        initCall = $RoxFilterOperation_EventAccessor::dirtyOnInitCall;
    }

    @Override
    @NonNull
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    @NonNull
    public Call getInitCall() {
        return initCall;
    }

    /**
     * Public wrappers pass their arguments unchanged to the private handlers, so a handler can be
     * run directly without a map lookup.
     */
    public static void markDirtyOnInitCall(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnInitCall(eventSet, instance, reason);
    }

    public static void markDirtyOnFilterChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnFilterChange(eventSet, instance, reason);
    }

    public static void markDirtyOnIntensityChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnIntensityChange(eventSet, instance, reason);
    }

    private static void dirtyOnIntensityChange(EventSetInterface eventSet, Object instance, boolean reason) {
        // The cast throws ClassCastException if the instance is anything other than a
        // RoxFilterOperation.
        RoxFilterOperation codeInstance = (RoxFilterOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnFilterChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxFilterOperation codeInstance = (RoxFilterOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnInitCall(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxFilterOperation codeInstance = (RoxFilterOperation) instance;
        // Either key is enough. For example, an event set whose only init call is
        // FilterSettings.INTENSITY fails the first test, passes the second, and the operation is
        // flagged dirty once.
        if (eventSet.hasInitCall("FilterSettings.FILTER") || eventSet.hasInitCall("FilterSettings.INTENSITY")) {
            codeInstance.flagAsDirty();
        }
    }
}
