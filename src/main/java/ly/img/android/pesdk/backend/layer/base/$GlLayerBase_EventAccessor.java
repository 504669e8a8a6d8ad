/*
 * Describes how events reach a GlLayerBase: one init call and one main-thread call keyed by
 * "EditorShowState.TRANSFORMATION". The main-thread call casts the target and passes the set's
 * EditorShowState to onWorldTransformationChanged. The init call does not touch the layer
 * directly; when the set reports an init call for the transformation key, it hands the target and
 * set to ThreadUtils.runOnMainThread. The synchrony and worker maps stay empty, and every map is
 * static, so all instances of this accessor share the same entries.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;

/**
 * Event accessor for the `GlLayerBase` class
 */
public class $GlLayerBase_EventAccessor implements ly.img.android.pesdk.backend.model.EventAccessorInterface {


    /**
     * @see EventAccessorInterface
     */
    private final static java.util.TreeMap<java.lang.String, ly.img.android.pesdk.backend.model.EventAccessorInterface.Call> synchronyCalls = new java.util.TreeMap<String, ly.img.android.pesdk.backend.model.EventAccessorInterface.Call>();

    /**
     * @see EventAccessorInterface
     */
    private final static java.util.TreeMap<java.lang.String, ly.img.android.pesdk.backend.model.EventAccessorInterface.Call> mainThreadCalls = new java.util.TreeMap<String, ly.img.android.pesdk.backend.model.EventAccessorInterface.Call>();

    /**
     * @see EventAccessorInterface
     */
    private final static java.util.TreeMap<java.lang.String, ly.img.android.pesdk.backend.model.EventAccessorInterface.Call> workerThreadCalls = new java.util.TreeMap<String, ly.img.android.pesdk.backend.model.EventAccessorInterface.Call>();

    /**
     * Shared call returned by getInitCall; GlLayerBaseInitCall forwards to
     * dispatchInitTransformationOnMainThread, which in turn checks the init key.
     */
    private static ly.img.android.pesdk.backend.model.EventAccessorInterface.Call initCall = new ly.img.android.pesdk.backend.layer.base.GlLayerBaseInitCall();

    static {
        // The transformation key goes into mainThreadCalls, while $UILayer_EventAccessor puts the
        // same key into synchronyCalls; moving it changes which map callers find it in.
        mainThreadCalls.put("EditorShowState.TRANSFORMATION", new ly.img.android.pesdk.backend.layer.base.GlLayerBaseWorldTransformationCall());
    }

    /**
     * @see EventAccessorInterface
     */
    @androidx.annotation.NonNull
    @Override
    public ly.img.android.pesdk.backend.model.EventAccessorInterface.Call getInitCall() {
        return initCall;
    }

    /**
     * @see EventAccessorInterface
     */
    @androidx.annotation.NonNull
    @Override
    public java.util.Map<java.lang.String, ly.img.android.pesdk.backend.model.EventAccessorInterface.Call> getMainThreadCalls() {
        // Returns the static map itself, so it holds the transformation entry added in the static
        // block and is shared by every accessor instance.
        return mainThreadCalls;
    }

    /**
     * @see EventAccessorInterface
     */
    @androidx.annotation.NonNull
    @Override
    public java.util.Map<java.lang.String, ly.img.android.pesdk.backend.model.EventAccessorInterface.Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    /**
     * @see EventAccessorInterface
     */
    @androidx.annotation.NonNull
    @Override
    public java.util.Map<java.lang.String, ly.img.android.pesdk.backend.model.EventAccessorInterface.Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    /**
     * Entry point used by GlLayerBaseInitCall; the flag z is passed along but is not read on this
     * path.
     */
    public static void dispatchInitTransformationOnMainThread(final ly.img.android.pesdk.backend.model.EventSetInterface set, final java.lang.Object c, final boolean z) {
        $GlLayerBase_EventAccessor.initTransformationOnMainThread(set, c, z);
    }

    /**
     * Entry point used by GlLayerBaseWorldTransformationCall, registered under the transformation
     * key.
     */
    public static void dispatchWorldTransformation(final ly.img.android.pesdk.backend.model.EventSetInterface set, final java.lang.Object c, final boolean z) {
        $GlLayerBase_EventAccessor.worldTransformation(set, c, z);
    }

    private static void worldTransformation(final ly.img.android.pesdk.backend.model.EventSetInterface set, final java.lang.Object c, final boolean z) {
        // The cast throws ClassCastException if c is not a GlLayerBase, so only GlLayerBase
        // targets may be dispatched here.
        final ly.img.android.pesdk.backend.layer.base.GlLayerBase target = (ly.img.android.pesdk.backend.layer.base.GlLayerBase) c;
        target.onWorldTransformationChanged(set.getStateModel(ly.img.android.pesdk.backend.model.state.EditorShowState.class));
    }

    /**
     * With no init call for "EditorShowState.TRANSFORMATION" in the set, this method does nothing
     * and nothing is posted.
     */
    private static void initTransformationOnMainThread(final ly.img.android.pesdk.backend.model.EventSetInterface set, final java.lang.Object c, final boolean z) {
        final ly.img.android.pesdk.backend.layer.base.GlLayerBase target = (ly.img.android.pesdk.backend.layer.base.GlLayerBase) c;
        // Only when the transformation event is part of the init, deferred to the main thread
        if (set.hasInitCall("EditorShowState.TRANSFORMATION")) {
            // The layer is not called here; the target and set are handed to runOnMainThread, so
            // the update happens in that runnable rather than inline in this method.
            ly.img.android.pesdk.utils.ThreadUtils.runOnMainThread(new ly.img.android.pesdk.backend.layer.base.$GlLayerBase_EventAccessor$1(target, set));
        }
    }

}
