/*
 * Routes editor events to a TextGlLayer. A TransformSettings horizontal flip is dispatched from
 * the synchrony table to onFlipImage, and an EditorShowState transformation is dispatched from the
 * main-thread table to onWorldTransformationChanged. Each Call object forwards through a public
 * dispatch method to a private method that casts the instance and looks up the needed state model
 * in the event set. initCalls replays whichever of the two keys the event set flags.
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

public class $TextGlLayer_EventAccessor implements EventAccessorInterface {
    /**
     * The flip entry sits here rather than in the main-thread map, which is why initCalls runs it
     * inline.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    /**
     * Holds only the transformation entry, so its init replay is the one posted through
     * ThreadUtils.
     */
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    private static Call initCall;

    static {
        synchronyCalls.put("TransformSettings.HORIZONTAL_FLIP", new TextFlipCall(0));
        mainThreadCalls.put("EditorShowState.TRANSFORMATION", new TextTransformationCall(0));
        initCall = new TextInitCall(0);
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

    public static void dispatchFlip(EventSetInterface eventSet, Object instance, boolean notification) {
        flipImage(eventSet, instance,  notification);
    }

    public static void dispatchWorldTransformation(EventSetInterface eventSet, Object instance, boolean notification) {
        worldTransformation(eventSet, instance,  notification);
    }

    public static void dispatchInitCall(EventSetInterface eventSet, Object instance, boolean notification) {
        initCalls(eventSet, instance,  notification);
    }

    private static void flipImage(EventSetInterface eventSet, Object ___o, boolean notification) {
        final TextGlLayer ___ = (TextGlLayer) ___o;
         // A non-TextGlLayer instance makes the cast throw ClassCastException before any callback
         // runs.
         ___.onFlipImage(eventSet.getStateModel(TransformSettings.class));
    }

    private static void worldTransformation(EventSetInterface eventSet, Object ___o, boolean notification) {
        final TextGlLayer ___ = (TextGlLayer) ___o;
         ___.onWorldTransformationChanged(eventSet.getStateModel(EditorShowState.class));
    }

    private static void initCalls(EventSetInterface eventSet, Object ___o, boolean inNotification) {
        final TextGlLayer ___ = (TextGlLayer) ___o;
        // Posting hands the layer and event set to a helper object for the main thread. The flip
        // check that follows is not held back by the posted work.
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ThreadUtils.runOnMainThread(new $TextGlLayer_EventAccessor$1(___, eventSet));
        }
        if(eventSet.hasInitCall("TransformSettings.HORIZONTAL_FLIP")) {
            ___.onFlipImage(eventSet.getStateModel(TransformSettings.class));
        }
    }
}
