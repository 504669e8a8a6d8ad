/*
 * Routes editor events to a PaintGlLayer. Static tables map event keys to Call objects, grouped by
 * the thread the caller should run them on. Each Call forwards through a public dispatch method to
 * a private method that casts the instance and invokes the matching layer callback. The tables are
 * static, so every accessor instance returns the same maps, and initCalls replays the events the
 * event set flags as init calls.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $PaintGlLayer_EventAccessor implements EventAccessorInterface {
    /**
     * The keys here are the same strings tested in initCalls, so a renamed key must change in both
     * places or the live dispatch and the init replay stop matching.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    /**
     * Nothing is registered in this map, so it stays empty for this layer.
     */
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    /**
     * Assigned once in the static block; its call ends in dispatchInitCall.
     */
    private static Call initCall;

    static {
        synchronyCalls.put("EditorShowState.CANCELED_LAYER_EVENT", new PaintGlLayerTouchEndCall(0));
        synchronyCalls.put("LoadState.SOURCE_INFO", new PaintGlLayerSourceInfoCall(0));
        mainThreadCalls.put("EditorShowState.TRANSFORMATION", new PaintGlLayerWorldTransformationCall(0));
        initCall = new PaintGlLayerInitCall(0);
    }

    @NonNull
    @Override
    public Call getInitCall() {
        return initCall;
    }

    @NonNull
    @Override
    public Map<String, Call> getMainThreadCalls() {
        // Returns the shared static map itself, so anything written through it is seen by every
        // accessor.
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

    public static void dispatchTouchEnd(EventSetInterface eventSet, Object instance, boolean notification) {
        touchEnd(eventSet, instance,  notification);
    }

    public static void dispatchSourceInfo(EventSetInterface eventSet, Object instance, boolean notification) {
        sourceInfo(eventSet, instance,  notification);
    }

    public static void dispatchWorldTransformation(EventSetInterface eventSet, Object instance, boolean notification) {
        worldTransformation(eventSet, instance,  notification);
    }

    public static void dispatchInitCall(EventSetInterface eventSet, Object instance, boolean notification) {
        initCalls(eventSet, instance,  notification);
    }

    private static void touchEnd(EventSetInterface eventSet, Object ___o, boolean notification) {
        // The cast throws ClassCastException if the event set passes an instance that is not a
        // PaintGlLayer.
        final PaintGlLayer ___ = (PaintGlLayer) ___o;
         ___.onTouchEnd();
    }

    private static void sourceInfo(EventSetInterface eventSet, Object ___o, boolean notification) {
        final PaintGlLayer ___ = (PaintGlLayer) ___o;
         ___.onSourceInfoEvent();
    }

    private static void worldTransformation(EventSetInterface eventSet, Object ___o, boolean notification) {
        final PaintGlLayer ___ = (PaintGlLayer) ___o;
         // The layer receives the EditorShowState model read from the event set at call time
         // rather than a value carried with the event.
         ___.onWorldTransformationChanged(eventSet.getStateModel(EditorShowState.class));
    }

    private static void initCalls(EventSetInterface eventSet, Object ___o, boolean inNotification) {
        final PaintGlLayer ___ = (PaintGlLayer) ___o;
        // TRANSFORMATION is registered as a main-thread call, so its replay is posted through
        // ThreadUtils. The two synchrony keys below run inline on the calling thread, matching
        // their table.
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ThreadUtils.runOnMainThread(new $PaintGlLayer_EventAccessor$1(___, eventSet));
        }
        if(eventSet.hasInitCall("EditorShowState.CANCELED_LAYER_EVENT")) {
            ___.onTouchEnd();
        }
        if(eventSet.hasInitCall("LoadState.SOURCE_INFO")) {
            ___.onSourceInfoEvent();
        }
    }
}
