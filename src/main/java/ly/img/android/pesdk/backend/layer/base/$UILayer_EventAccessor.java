/*
 * Describes how events reach a UILayer: an init call and one synchrony call keyed by
 * "EditorShowState.TRANSFORMATION". Both paths cast the target to UILayer and pass the set's
 * EditorShowState to onTransformationUpdated, which copies the world transformation and posts a UI
 * invalidate. The init path does this only when the set reports an init call for that key, while
 * the registered synchrony call does it unconditionally. Main-thread and worker maps stay empty;
 * every map is static and shared by all instances.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;

/**
 * Event accessor for the `UILayer` class
 */
public class $UILayer_EventAccessor implements ly.img.android.pesdk.backend.model.EventAccessorInterface {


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
     * Shared call returned by getInitCall; UILayerInitCall forwards to dispatchInitTransformation.
     */
    private static ly.img.android.pesdk.backend.model.EventAccessorInterface.Call initCall = new ly.img.android.pesdk.backend.layer.base.UILayerInitCall();

    static {
        // Registered as a synchrony call, unlike GlLayerBase which uses the main-thread map; the
        // same key names the event that UILayer.onTransformationUpdated is annotated with.
        synchronyCalls.put("EditorShowState.TRANSFORMATION", new ly.img.android.pesdk.backend.layer.base.UILayerTransformationCall());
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
        // Returns the static map itself; it stays empty since the static block fills only
        // synchronyCalls.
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
     * Entry point used by UILayerInitCall; z is passed along but not read on this path.
     */
    public static void dispatchInitTransformation(final ly.img.android.pesdk.backend.model.EventSetInterface set, final java.lang.Object c, final boolean z) {
        $UILayer_EventAccessor.initTransformation(set, c, z);
    }

    /**
     * Entry point used by UILayerTransformationCall, the synchrony call registered under the
     * transformation key.
     */
    public static void dispatchTransformationUpdate(final ly.img.android.pesdk.backend.model.EventSetInterface set, final java.lang.Object c, final boolean z) {
        $UILayer_EventAccessor.transformationUpdate(set, c, z);
    }

    private static void transformationUpdate(final ly.img.android.pesdk.backend.model.EventSetInterface set, final java.lang.Object c, final boolean z) {
        // Throws ClassCastException if c is not a UILayer; no check guards the cast.
        final ly.img.android.pesdk.backend.layer.base.UILayer target = (ly.img.android.pesdk.backend.layer.base.UILayer) c;
        target.onTransformationUpdated(set.getStateModel(ly.img.android.pesdk.backend.model.state.EditorShowState.class));
    }

    private static void initTransformation(final ly.img.android.pesdk.backend.model.EventSetInterface set, final java.lang.Object c, final boolean z) {
        // The same cast as transformationUpdate; init and update differ only in the hasInitCall
        // check below.
        final ly.img.android.pesdk.backend.layer.base.UILayer target = (ly.img.android.pesdk.backend.layer.base.UILayer) c;
        // Only when the transformation event is part of the init
        if (set.hasInitCall("EditorShowState.TRANSFORMATION")) {
            // Runs inline on the calling thread; with no init call for the key, the layer's
            // transformation keeps its initial value until a later update.
            target.onTransformationUpdated(set.getStateModel(ly.img.android.pesdk.backend.model.state.EditorShowState.class));
        }
    }

}
