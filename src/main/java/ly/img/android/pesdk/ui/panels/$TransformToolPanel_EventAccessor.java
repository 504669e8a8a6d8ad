/*
 * Connects a TransformToolPanel to two transform events, both dispatched on the main thread. An
 * aspect change calls onAspectChanged and a horizontal flip calls updateUi. The init call checks
 * the same two events and posts a task through ThreadUtils.runOnMainThread for each one the event
 * set reports. The synchronous and worker maps stay empty.
 */
package ly.img.android.pesdk.ui.panels;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings({"ImpliciteWarning", "UnusedDeclaration"})
public class $TransformToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls;
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;

    //region Init
    static {
        synchronyCalls = new TreeMap<String, Call>();
        //region mainThreadCalls
        mainThreadCalls = new TreeMap<String, Call>();
        // Neither handler reads the force flag, so forced and normal dispatches behave alike.
        mainThreadCalls.put("TransformSettings.ASPECT", $TransformToolPanel_EventAccessor::handleDispatchAspectChanged);
        mainThreadCalls.put("TransformSettings.HORIZONTAL_FLIP", $TransformToolPanel_EventAccessor::handleDispatchUiUpdate);
        //endregion
        //region workerThreadCalls
        workerThreadCalls = new TreeMap<String, Call>();
        //endregion

        initCall = $TransformToolPanel_EventAccessor::handleDispatchFlipInit;
    }

    //region Handlers for every Event AND Call
    private static void handleDispatchUiUpdate(EventSetInterface eventSet, Object object, boolean force) {
        // The cast assumes the target is a TransformToolPanel; any other type throws
        // ClassCastException.
        TransformToolPanel handler = ((TransformToolPanel) object);
        handler.updateUi();
    }

    private static void handleDispatchAspectChanged(EventSetInterface eventSet, Object object, boolean force) {
        TransformToolPanel handler = ((TransformToolPanel) object);
        handler.onAspectChanged();
    }

    // The flip and aspect checks are independent. If both are reported, two tasks are posted, flip
    // first and then aspect.
    private static void handleDispatchFlipInit(EventSetInterface eventSet, Object object, boolean force) {
        TransformToolPanel handler = ((TransformToolPanel) object);

        if (eventSet.hasInitCall("TransformSettings.HORIZONTAL_FLIP")) {
            ThreadUtils.runOnMainThread(new $TransformToolPanel_EventAccessor$1(handler));
        }

        if (eventSet.hasInitCall("TransformSettings.ASPECT")) {
            ThreadUtils.runOnMainThread(new $TransformToolPanel_EventAccessor$2(handler));
        }
    }

    // Assigned to handleDispatchFlipInit in the static block and returned by getInitCall.
    private static Call initCall;

//endregion

    //region EventAccessor Overrides
    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
        // Returns the shared static map itself, so every instance exposes the same entries.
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
