/*
 * Connects a TextDesignLayoutToolPanel to one event: a change to TextDesignLayerSettings.CONFIG
 * calls setSelection through the synchrony map, the only map with an entry. The init call repeats
 * setSelection once if the event set reports that event as an init call. Neither path posts to
 * another thread.
 */
package ly.img.android.pesdk.ui.panels;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

@SuppressWarnings({"ImpliciteWarning", "UnusedDeclaration"})
public class $TextDesignLayoutToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls;
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;

    //region Init
    static {
        // Only synchronyCalls gets an entry; the main thread and worker maps stay empty.
        synchronyCalls = new TreeMap<String, Call>();
        //region mainThreadCalls
        mainThreadCalls = new TreeMap<String, Call>();
        //endregion
        //region workerThreadCalls
        workerThreadCalls = new TreeMap<String, Call>();
        //endregion

        synchronyCalls.put("TextDesignLayerSettings.CONFIG", $TextDesignLayoutToolPanel_EventAccessor::handleDispatchSelection);
        initCall = $TextDesignLayoutToolPanel_EventAccessor::handleDispatchSelectionIfConfigured;
    }

    //region Handlers for every Event AND Call
    private static void handleDispatchSelection(EventSetInterface eventSet, Object object, boolean force) {
        // The cast assumes the target is a TextDesignLayoutToolPanel. The force flag is ignored.
        TextDesignLayoutToolPanel handler = ((TextDesignLayoutToolPanel) object);
        handler.setSelection();
    }

    // Calls setSelection directly on the calling thread rather than posting it, which matches the
    // synchronous registration of the same event.
    private static void handleDispatchSelectionIfConfigured(EventSetInterface eventSet, Object object, boolean force) {
        TextDesignLayoutToolPanel handler = ((TextDesignLayoutToolPanel) object);
        if (eventSet.hasInitCall("TextDesignLayerSettings.CONFIG")) {
            handler.setSelection();
        }
    }

    // Set in the static block and returned unchanged by getInitCall.
    private static Call initCall;

    //endregion

    //region EventAccessor Overrides
    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
        // Returns the shared static map, not a copy.
        return synchronyCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @NonNull
    @Override
    public Call getInitCall() {
        return initCall;
    }
    //endregion
//endregion
}
