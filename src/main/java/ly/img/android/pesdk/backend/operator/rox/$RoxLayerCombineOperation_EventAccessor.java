/*
 * Flags a RoxLayerCombineOperation for redraw whenever something that affects the combined layer
 * image changes. Five events from four state classes are bound in the synchronous map: canvas
 * mode, history creation, the layer list, preview dirtiness and the transformation. Each handler
 * flags the operation dirty without reading its arguments. On init, the operation is flagged only
 * if the event set holds an init call for at least one of those same five keys. The public methods
 * simply forward to the private handlers.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxLayerCombineOperation_EventAccessor implements EventAccessorInterface {


    /**
     * Static and shared across accessor instances. Entries are written only by the static block,
     * and the getters expose the live maps.
     */
    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall;

    // Handlers are looked up by the "<State>.<EVENT>" name of the event
    static {
        // Because this is a TreeMap, iteration follows the string order of the keys, which here
        // matches the order of the put calls.
        synchronyCalls.put("EditorShowState.CANVAS_MODE", $RoxLayerCombineOperation_EventAccessor::dirtyOnCanvasModeChange);
        synchronyCalls.put("HistoryState.HISTORY_CREATED", $RoxLayerCombineOperation_EventAccessor::dirtyOnHistoryChange);
        synchronyCalls.put("LayerListSettings.LAYER_LIST", $RoxLayerCombineOperation_EventAccessor::dirtyOnLayerListChange);
        synchronyCalls.put("LayerListSettings.PREVIEW_DIRTY", $RoxLayerCombineOperation_EventAccessor::dirtyOnPreviewChange);
        synchronyCalls.put("TransformSettings.TRANSFORMATION", $RoxLayerCombineOperation_EventAccessor::dirtyOnTransformChange);
        initCall = $RoxLayerCombineOperation_EventAccessor::dirtyOnAnyLayerSettingChange;
    }

    @Override
    @NonNull
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    @NonNull
    public Call getInitCall() {
        return initCall;
    }

    public static void markDirtyOnPreviewChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnPreviewChange(eventSet, instance, reason);
    }

    public static void markDirtyOnHistoryChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnHistoryChange(eventSet, instance, reason);
    }

    public static void markDirtyOnTransformChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnTransformChange(eventSet, instance, reason);
    }

    public static void markDirtyOnLayerListChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnLayerListChange(eventSet, instance, reason);
    }

    public static void markDirtyOnCanvasModeChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnCanvasModeChange(eventSet, instance, reason);
    }

    /**
     * Although it is named for layer init, it forwards to the conditional init-time check, so it
     * flags dirty only when one of the five keys has a pending init call.
     */
    public static void markDirtyOnLayerInit(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnAnyLayerSettingChange(eventSet, instance, reason);
    }

    /**
     * Each of the five change handlers casts the instance and flags it dirty. The cast throws
     * ClassCastException for any instance that is not a RoxLayerCombineOperation.
     */
    private static void dirtyOnCanvasModeChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxLayerCombineOperation codeInstance = (RoxLayerCombineOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnPreviewChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxLayerCombineOperation codeInstance = (RoxLayerCombineOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnLayerListChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxLayerCombineOperation codeInstance = (RoxLayerCombineOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnHistoryChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxLayerCombineOperation codeInstance = (RoxLayerCombineOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnTransformChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxLayerCombineOperation codeInstance = (RoxLayerCombineOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnAnyLayerSettingChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxLayerCombineOperation codeInstance = (RoxLayerCombineOperation) instance;
        // Example: an event set whose only init call is TransformSettings.TRANSFORMATION fails the
        // first four tests, passes the last, and the operation is flagged dirty once. If none of
        // the five keys is present, the dirty state is left alone.
        if (eventSet.hasInitCall("EditorShowState.CANVAS_MODE") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED") || eventSet.hasInitCall("LayerListSettings.LAYER_LIST") || eventSet.hasInitCall("LayerListSettings.PREVIEW_DIRTY") || eventSet.hasInitCall("TransformSettings.TRANSFORMATION")) {
            codeInstance.flagAsDirty();
        }
    }
}
