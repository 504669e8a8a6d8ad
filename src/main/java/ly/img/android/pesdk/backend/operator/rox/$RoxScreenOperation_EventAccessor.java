/*
 * Keeps a RoxScreenOperation in step with the editor preview. A PREVIEW_DIRTY event on
 * EditorShowState is handled synchronously and always flags the operation dirty. The init call
 * flags it only when that same event has a pending init call in the event set. The worker-thread
 * and main-thread maps are left empty.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxScreenOperation_EventAccessor implements EventAccessorInterface {


    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall;

    // Handlers are looked up by the "<State>.<EVENT>" name of the event
    static {
        // The synchronous handler is named for a screen change and the init handler for a preview
        // change, yet both react to this single key.
        synchronyCalls.put("EditorShowState.PREVIEW_DIRTY", $RoxScreenOperation_EventAccessor::dirtyOnScreenChange);
        initCall = $RoxScreenOperation_EventAccessor::dirtyOnPreviewChange;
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
     * Forwards to the conditional init check, not to the unconditional flag used by the
     * synchronous handler.
     */
    public static void markDirtyOnPreviewChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnPreviewChange(eventSet, instance, reason);
    }

    public static void markDirtyOnScreenChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnScreenChange(eventSet, instance, reason);
    }

    private static void dirtyOnScreenChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxScreenOperation codeInstance = (RoxScreenOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnPreviewChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxScreenOperation codeInstance = (RoxScreenOperation) instance;
        // If the event set records no PREVIEW_DIRTY init call, the init pass leaves the dirty
        // state untouched.
        if (eventSet.hasInitCall("EditorShowState.PREVIEW_DIRTY")) {
            codeInstance.flagAsDirty();
        }
    }
}
