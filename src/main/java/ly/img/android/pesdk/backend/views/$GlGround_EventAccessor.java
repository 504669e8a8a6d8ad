package ly.img.android.pesdk.backend.views;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Special Event class for {@link GlGround}'s
 *
 */
public class $GlGround_EventAccessor implements EventAccessorInterface {

    /**
     * Keys are "StateClass.EVENT" strings, and a key may sit in more than one map.
     * EditorShowState.TRANSFORMATION is both a synchrony call (forced preview render) and a
     * main-thread call (onTransformationChanges), so that one event runs both.
     */
    private static final TreeMap<String, Call> synchronyCalls;
    private static final TreeMap<String, Call> mainThreadCalls;
    /**
     * Stays empty, so no event of this accessor is dispatched to a worker thread.
     */
    private static final TreeMap<String, Call> workerThreadCalls;
    /**
     * Set once in the static block; every instance returns this same object.
     */
    private static Call initCall;

    static {
        synchronyCalls = new TreeMap<>();
        synchronyCalls.put("EditorShowState.PAUSE", new PauseCall());
        synchronyCalls.put("EditorShowState.PREVIEW_DIRTY",
            new PreviewDirtyCall());
        synchronyCalls.put("EditorShowState.RESUME", new ResumeCall());
        synchronyCalls.put("EditorShowState.TRANSFORMATION",
            new PreviewRenderCall());
        synchronyCalls.put("LayerListSettings.BACKGROUND_COLOR",
            new LayerListSettingsInitCall());
        synchronyCalls.put("LayerListSettings.LAYER_LIST", new IsReadyCall());
        synchronyCalls.put("LayerListSettings.PREVIEW_DIRTY",
            new LayerPreviewDirtyCall());
        synchronyCalls
            .put("LoadState.SOURCE_INFO", new SourceInfoCall());
        synchronyCalls.put("TransformSettings.CROP_RECT_TRANSLATE",
            new CropRectTranslateCall());

        //////////////////////////////
        /// create main thread calls
        mainThreadCalls = new TreeMap<>();
        mainThreadCalls
            .put("EditorShowState.PREVIEW_IS_READY", new PreviewReadyCall());
        mainThreadCalls
            .put("EditorShowState.STAGE_OVERLAP", new StageOverlapCall());
        mainThreadCalls
            .put("EditorShowState.TRANSFORMATION", new TransformationCall());
        mainThreadCalls
            .put("EditorShowState.UI_OVERLAY_INVALID", new InvalidateCall());
        /// end main thread calls
        //////////////////////////////


        //////////////////////////////
        /// create worker thread calls
        workerThreadCalls = new TreeMap<>();
        /// end worker thread calls
        //////////////////////////////

        initCall = new InitCall();
    }

    /**
     * Pause event, skipped if nextBuffer is set.
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void pause(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        // The cast runs before the nextBuffer check, so a non-GlGround objRef throws
        // ClassCastException even when the pause is skipped.
        GlGround ground = (GlGround) objRef;
        if (nextBuffer) {
            return;
        }

        ground.onPauseEvent2();
    }

    /**
     * Resume event, skipped if nextBuffer is set.
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void resume(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        // Same order as pause: cast first, then return early when nextBuffer is true.
        GlGround ground = (GlGround) objRef;
        if (nextBuffer) {
            return;
        }

        ground.onResumeEvent2();
    }

    /**
     * Handles the initial events; view updates are posted to the main thread.
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void init(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;
        // Each branch mirrors a map entry. Keys found in mainThreadCalls are posted through
        // ThreadUtils.runOnMainThread, and the rest run on the calling thread, as their synchrony
        // entries do.
        if (esi.hasInitCall("EditorShowState.UI_OVERLAY_INVALID")) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ground.invalidate();
                }
            });
        }
        if (esi.hasInitCall("LayerListSettings.BACKGROUND_COLOR")) {
            ground.onSetBackgroundColor(esi.getStateModel(LayerListSettings.class));
        }
        if (esi.hasInitCall("LoadState.SOURCE_INFO")) {
            ground.onSourceLoaded(esi.getStateModel(LoadState.class));
        }
        if (esi.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // EditorShowState is read when the Runnable runs on the main thread, not when
                    // init posts it.
                    ground.onTransformationChanges(esi.getStateModel(EditorShowState.class));
                }
            });
        }
        if (esi.hasInitCall("LayerListSettings.LAYER_LIST")) {
            ground.onAttachLayer();
        }
        if (esi.hasInitCall("EditorShowState.STAGE_OVERLAP")) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ground.updateStageOverlap();
                }
            });
        }

        // If any of these five init events is present, previewForceRendering runs once here,
        // however many of them are set.
        if (esi.hasInitCall("EditorShowState.TRANSFORMATION") ||
            esi.hasInitCall("EditorShowState.PREVIEW_DIRTY") ||
            esi.hasInitCall("LayerListSettings.LAYER_LIST") ||
            esi.hasInitCall("LayerListSettings.PREVIEW_DIRTY") ||
            esi.hasInitCall("TransformSettings.CROP_RECT_TRANSLATE")) {
            ground.previewForceRendering();
        }

        // Posted last among the init steps, after the forced render has been requested.
        if (esi.hasInitCall("EditorShowState.PREVIEW_IS_READY")) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ground.onPreviewRendered();
                }
            });
        }
    }

    /**
     * Update current transformation.
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void transformationChanged(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        // nextBuffer is ignored here and in the remaining handlers; only pause and resume read it.
        GlGround ground = (GlGround) objRef;
        ground.onTransformationChanges(esi.getStateModel(EditorShowState.class));
    }

    /**
     * This updates the current layer and forces a new preview render.
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void attachLayer(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;

        // The layer is attached before the forced render, so the render follows the attach.
        ground.onAttachLayer();
        ground.previewForceRendering();
    }

    /**
     * Update the stage overlap
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void updateStageOverlap2(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;

        ground.updateStageOverlap();
    }

    /**
     * Render the preview on transform.
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void renderPreviewOnTransform(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;

        ground.previewForceRendering();
    }

    /**
     * Render the preview on layer change.
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void renderPreviewOnLayerChange(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;

        ground.previewForceRendering();
    }

    /**
     * Callback if preview has rendered
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void previewRendered(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;

        ground.onPreviewRendered();
    }

    /**
     * Invalidate the ground
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void invalidateGround(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;

        ground.invalidate();
    }

    /**
     * Render the preview
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void renderPreview(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;

        ground.previewForceRendering();
    }

    /**
     * Callback if source is loaded
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void sourceLoaded(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;
        ground.onSourceLoaded(esi.getStateModel(LoadState.class));
    }

    /**
     * Render the preview on crop rect translate
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void renderPreviewOnCropTranslate(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;

        ground.previewForceRendering();
    }

    /**
     * Callback if background color has changed
     *
     * @param esi        State incl. {@link EventSetInterface}
     * @param objRef     The Model object
     * @param nextBuffer is the next buffer
     */
    public static void backgroundColorChanged(EventSetInterface esi, Object objRef, boolean nextBuffer) {
        GlGround ground = (GlGround) objRef;
        ground.onSetBackgroundColor(esi.getStateModel(LayerListSettings.class));
    }

    @Override
    @NonNull
    public Call getInitCall() {
        return initCall;
    }

    /**
     * Returns the shared static map, not a copy. Every accessor instance sees the same map, so
     * callers must not modify it.
     */
    @Override
    @NonNull
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }
}
