/*
 * Routes three editor events to a TransformUILayer. The EditorShowState transformation comes from
 * the synchrony table and passes that state model to onTransformationUpdated. TransformSettings
 * aspect and rotation changes come from the main-thread table and call the parameterless
 * onFitRectInvalidAfterAspectChange and onFitRectInvalidAfterRotation. Each Call forwards through
 * a public dispatch method to a private method that casts the instance, and initCalls replays the
 * flagged events. The static tables are shared by every accessor instance.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $TransformUILayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
    private static Call initCall;

    static {
        // Unlike the GL layer accessors in this package, this one registers the transformation as
        // a synchrony call, so initCalls invokes it inline instead of posting it.
        synchronyCalls.put("EditorShowState.TRANSFORMATION", new TransformUITransformationCall(0));
        // Both TransformSettings entries carry no state to the layer; their private methods call
        // the layer's callbacks with no arguments.
        mainThreadCalls.put("TransformSettings.ASPECT", new TransformUIAspectCall(0));
        mainThreadCalls.put("TransformSettings.ROTATION", new TransformUIRotationCall(0));
        initCall = new TransformUIInitCall(0);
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

    public static void dispatchTransformation(EventSetInterface eventSet, Object instance, boolean notification) {
        transformationUpdated(eventSet, instance,  notification);
    }

    public static void dispatchAspect(EventSetInterface eventSet, Object instance, boolean notification) {
        fitRectAfterAspect(eventSet, instance,  notification);
    }

    public static void dispatchRotation(EventSetInterface eventSet, Object instance, boolean notification) {
        fitRectAfterRotation(eventSet, instance,  notification);
    }

    public static void dispatchInitCall(EventSetInterface eventSet, Object instance, boolean notification) {
        initCalls(eventSet, instance,  notification);
    }

    private static void transformationUpdated(EventSetInterface eventSet, Object ___o, boolean notification) {
        final TransformUILayer ___ = (TransformUILayer) ___o;
         ___.onTransformationUpdated(eventSet.getStateModel(EditorShowState.class));
    }

    private static void fitRectAfterAspect(EventSetInterface eventSet, Object ___o, boolean notification) {
        final TransformUILayer ___ = (TransformUILayer) ___o;
         // No state model is fetched on this path; the event set is not consulted.
         ___.onFitRectInvalidAfterAspectChange();
    }

    private static void fitRectAfterRotation(EventSetInterface eventSet, Object ___o, boolean notification) {
        final TransformUILayer ___ = (TransformUILayer) ___o;
         ___.onFitRectInvalidAfterRotation();
    }

    private static void initCalls(EventSetInterface eventSet, Object ___o, boolean inNotification) {
        final TransformUILayer ___ = (TransformUILayer) ___o;
        // Runs inline, before the two posts below are issued.
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ___.onTransformationUpdated(eventSet.getStateModel(EditorShowState.class));
        }
        if (eventSet.hasInitCall("TransformSettings.ASPECT")) {
            // The helper is built from the layer alone, unlike the transformation helpers in the
            // other accessors, which also receive the event set.
            ThreadUtils.runOnMainThread(new $TransformUILayer_EventAccessor$1(___));
        }
        if (eventSet.hasInitCall("TransformSettings.ROTATION")) {
            ThreadUtils.runOnMainThread(new $TransformUILayer_EventAccessor$2(___));
        }
    }
}
