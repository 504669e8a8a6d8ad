/*
 * Flags a RoxSharpnessOperation for redraw when the sharpness value in ColorAdjustmentSettings
 * changes. The change handler runs synchronously and flags dirty without conditions. The init call
 * flags dirty only if the event set reports an init call for that sharpness key. Nothing is
 * registered for main-thread or worker-thread dispatch.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxSharpnessOperation_EventAccessor implements EventAccessorInterface {


    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall;

    // Handlers are looked up by the "<State>.<EVENT>" name of the event
    static {
        // Only this one key is watched, so other color-adjustment events never reach this
        // operation through this accessor.
        synchronyCalls.put("ColorAdjustmentSettings.SHARPNESS", $RoxSharpnessOperation_EventAccessor::dirtyOnSharpnessChange);
        initCall = $RoxSharpnessOperation_EventAccessor::dirtyOnSharpnessInit;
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
     * Public wrappers keep the same three-argument shape as the map entries and pass every
     * argument through unchanged.
     */
    public static void markDirtyOnSharpnessInit(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnSharpnessInit(eventSet, instance, reason);
    }

    public static void markDirtyOnSharpnessChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnSharpnessChange(eventSet, instance, reason);
    }

    private static void dirtyOnSharpnessChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxSharpnessOperation codeInstance = (RoxSharpnessOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnSharpnessInit(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxSharpnessOperation codeInstance = (RoxSharpnessOperation) instance;
        // The guard uses the same key as the change handler, so the init-time flag depends solely
        // on whether sharpness has a pending init call.
        if (eventSet.hasInitCall("ColorAdjustmentSettings.SHARPNESS")) {
            codeInstance.flagAsDirty();
        }
    }
}
