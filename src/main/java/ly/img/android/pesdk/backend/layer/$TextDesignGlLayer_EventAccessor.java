/*
 * Routes two editor events to a TextDesignGlLayer. A horizontal flip from TransformSettings sits
 * in the synchrony table, and the EditorShowState transformation sits in the main-thread table.
 * Each Call forwards through a public dispatch method to a private method that casts the instance
 * and passes the state model read from the event set. initCalls replays both events when the event
 * set flags them, and all tables are static and shared by every accessor instance.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $TextDesignGlLayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    /**
     * Left empty; no event of this layer is registered for a worker thread.
     */
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    private static Call initCall;

    static {
        synchronyCalls.put("TransformSettings.HORIZONTAL_FLIP", new TextDesignFlipCall(0));
        mainThreadCalls.put("EditorShowState.TRANSFORMATION", new TextDesignTransformationCall(0));
        // Set once when the class loads; getInitCall hands this same object to every caller.
        initCall = new TextDesignInitCall(0);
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

    public static void dispatchWorldTransformation(EventSetInterface eventSet, Object instance, boolean notification) {
        worldTransformation(eventSet, instance,  notification);
    }

    public static void dispatchFlip(EventSetInterface eventSet, Object instance, boolean notification) {
        flipImage(eventSet, instance,  notification);
    }

    public static void dispatchInitCall(EventSetInterface eventSet, Object instance, boolean notification) {
        initCalls(eventSet, instance,  notification);
    }

    private static void flipImage(EventSetInterface eventSet, Object ___o, boolean notification) {
        final TextDesignGlLayer ___ = (TextDesignGlLayer) ___o;
         // The accessor passes the whole TransformSettings model and reads nothing from it itself.
         ___.onFlipImage(eventSet.getStateModel(TransformSettings.class));
    }

    private static void worldTransformation(EventSetInterface eventSet, Object ___o, boolean notification) {
        final TextDesignGlLayer ___ = (TextDesignGlLayer) ___o;
         ___.onWorldTransformationChanged(eventSet.getStateModel(EditorShowState.class));
    }

    private static void initCalls(EventSetInterface eventSet, Object ___o, boolean inNotification) {
        final TextDesignGlLayer ___ = (TextDesignGlLayer) ___o;
        // The transformation replay is posted through ThreadUtils, matching its main-thread
        // registration. The flip check below runs inline, matching its synchrony registration.
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ThreadUtils.runOnMainThread(new $TextDesignGlLayer_EventAccessor$1(___, eventSet));
        }
        if(eventSet.hasInitCall("TransformSettings.HORIZONTAL_FLIP")) {
            ___.onFlipImage(eventSet.getStateModel(TransformSettings.class));
        }
    }
}
