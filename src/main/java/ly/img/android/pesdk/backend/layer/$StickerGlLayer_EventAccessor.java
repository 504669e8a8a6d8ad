/*
 * Routes the EditorShowState transformation event to a StickerGlLayer and supplies an init call
 * that replays it. The only live entry sits in the main-thread table, and its Call forwards
 * through dispatchWorldTransformation to a private method that casts the instance and calls
 * onWorldTransformationChanged. The tables and the init call are static, so every accessor
 * instance hands out the same objects.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $StickerGlLayer_EventAccessor implements EventAccessorInterface {
    /**
     * The synchrony and worker-thread maps are never filled, so only the main-thread map has an
     * entry for this layer.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    private static Call initCall;

    static {
        mainThreadCalls.put("EditorShowState.TRANSFORMATION", new StickerTransformationCall(0));
        initCall = new StickerInitCall(0);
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

    public static void dispatchInitCall(EventSetInterface eventSet, Object instance, boolean notification) {
        initCalls(eventSet, instance,  notification);
    }

    private static void worldTransformation(EventSetInterface eventSet, Object ___o, boolean notification) {
        final StickerGlLayer ___ = (StickerGlLayer) ___o;
         // The state model is fetched from the event set when the call runs, not carried with the
         // event.
         ___.onWorldTransformationChanged(eventSet.getStateModel(EditorShowState.class));
    }

    private static void initCalls(EventSetInterface eventSet, Object ___o, boolean inNotification) {
        final StickerGlLayer ___ = (StickerGlLayer) ___o;
        // This key is registered as a main-thread call, so the replay is posted through
        // ThreadUtils rather than run inline.
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ThreadUtils.runOnMainThread(new $StickerGlLayer_EventAccessor$1(___, eventSet));
        }
    }
}
