/*
 * Routes export, playback, seek, source and editor-resume events to a
 * RoxVideoCompositionOperation. Eight keys are handled synchronously. Five of them only ask the
 * operation to re-evaluate its audio state; export start does that and then starts the export; a
 * source change reloads the source; and a next-frame request is passed straight through. Three
 * keys go to the worker map, including a second EXPORT_DONE handler that defers the export-done
 * callback through the event set's timeout. The init call reloads the source only when
 * LoadSettings.SOURCE has a pending init call.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxVideoCompositionOperation_EventAccessor implements EventAccessorInterface {

    /**
     * Built once from a method reference, so every scheduled timeout reuses this same callback
     * object. It takes only the event set and the instance, with no boolean flag.
     */
    private final static EventSetInterface.TimeOutCallback onVideoExportDone = $RoxVideoCompositionOperation_EventAccessor::callVideoExportDone;
    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall;

    // Handlers are looked up by the "<State>.<EVENT>" name of the event
    static {
        // EXPORT_DONE appears in both the synchronous and the worker map: the audio state is
        // updated at once, and the export-done callback is also armed from the worker side.
        synchronyCalls.put("EditorSaveState.EXPORT_DONE", $RoxVideoCompositionOperation_EventAccessor::callAudioStateShouldChange);
        synchronyCalls.put("EditorSaveState.EXPORT_START", $RoxVideoCompositionOperation_EventAccessor::callAudioStateAndExportStart);
        synchronyCalls.put("LoadSettings.SOURCE", $RoxVideoCompositionOperation_EventAccessor::callSourceChanged);
        synchronyCalls.put("VideoState.REQUEST_NEXT_FRAME", $RoxVideoCompositionOperation_EventAccessor::callVideoExportRequestNextFrame);
        // SEEK_START, SEEK_STOP, VIDEO_START and VIDEO_STOP each reach a handler whose whole body
        // is onAudioStateShouldChange, so which of the four fires makes no difference to the
        // operation.
        synchronyCalls.put("VideoState.SEEK_START", $RoxVideoCompositionOperation_EventAccessor::callAudioStateOnExport);
        synchronyCalls.put("VideoState.SEEK_STOP", $RoxVideoCompositionOperation_EventAccessor::callAudioStateOnSeek);
        synchronyCalls.put("VideoState.VIDEO_START", $RoxVideoCompositionOperation_EventAccessor::callAudioStateOnStop);
        synchronyCalls.put("VideoState.VIDEO_STOP", $RoxVideoCompositionOperation_EventAccessor::callAudioStateOnVideo);
        // This worker entry does not finish the export itself; it only sets a timeout whose
        // callback later calls onVideoExportDone.
        workerThreadCalls.put("EditorSaveState.EXPORT_DONE", $RoxVideoCompositionOperation_EventAccessor::scheduleExportDoneTimeOut);
        workerThreadCalls.put("EditorShowState.RESUME", $RoxVideoCompositionOperation_EventAccessor::callResumeEditor);
        workerThreadCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", $RoxVideoCompositionOperation_EventAccessor::callVideoReorder);
        // Unlike the other accessors here, this init call does not flag anything dirty. It calls
        // sourceChanged, and only when the source event has a pending init call.
        initCall = $RoxVideoCompositionOperation_EventAccessor::callSourceChangedOnLoad;
    }

    /**
     * The getters return the static maps themselves. This accessor fills both the synchronous and
     * the worker map, and leaves only the main-thread map empty.
     */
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

    public static void onVideoExportRequestNextFrame2(EventSetInterface eventSet, Object instance, boolean reason) {
        callVideoExportRequestNextFrame(eventSet, instance, reason);
    }

    public static void scheduleVideoExportDone(EventSetInterface eventSet, Object instance, boolean reason) {
        scheduleExportDoneTimeOut(eventSet, instance, reason);
    }

    /**
     * This is the only public wrapper without the boolean flag, matching the two-argument
     * TimeOutCallback shape used for the delayed export-done call.
     */
    public static void onVideoExportDone2(EventSetInterface eventSet, Object instance) {
        callVideoExportDone(eventSet, instance);
    }

    public static void sourceChangedOnLoad(EventSetInterface eventSet, Object instance, boolean reason) {
        callSourceChangedOnLoad(eventSet, instance, reason);
    }

    public static void onAudioStateShouldChange2(EventSetInterface eventSet, Object instance, boolean reason) {
        callAudioStateShouldChange(eventSet, instance, reason);
    }

    public static void sourceChanged2(EventSetInterface eventSet, Object instance, boolean reason) {
        callSourceChanged(eventSet, instance, reason);
    }

    public static void onVideoReorder2(EventSetInterface eventSet, Object instance, boolean reason) {
        callVideoReorder(eventSet, instance, reason);
    }

    public static void onAudioStateShouldChangeOnExport(EventSetInterface eventSet, Object instance, boolean reason) {
        callAudioStateOnExport(eventSet, instance, reason);
    }

    /**
     * Forwards to the handler that updates the audio state before starting the export.
     */
    public static void onVideoExportStart(EventSetInterface eventSet, Object instance, boolean reason) {
        callAudioStateAndExportStart(eventSet, instance, reason);
    }

    public static void onAudioStateShouldChangeOnSeek(EventSetInterface eventSet, Object instance, boolean reason) {
        callAudioStateOnSeek(eventSet, instance, reason);
    }

    public static void onResumeEditorEvent(EventSetInterface eventSet, Object instance, boolean reason) {
        callResumeEditor(eventSet, instance, reason);
    }

    public static void onAudioStateShouldChangeOnVideo(EventSetInterface eventSet, Object instance, boolean reason) {
        callAudioStateOnVideo(eventSet, instance, reason);
    }

    public static void onAudioStateShouldChangeOnStop(EventSetInterface eventSet, Object instance, boolean reason) {
        callAudioStateOnStop(eventSet, instance, reason);
    }

    /**
     * Reached through the onVideoExportDone callback field and the onVideoExportDone2 wrapper; it
     * passes straight through to the operation's export-done method.
     */
    private static void callVideoExportDone(EventSetInterface eventSet, Object instance) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onVideoExportDone();
    }

    private static void callAudioStateShouldChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onAudioStateShouldChange();
    }

    private static void callResumeEditor(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onResumeEditor();
    }

    private static void callVideoReorder(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onVideoReorder();
    }

    private static void callSourceChangedOnLoad(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        // Example: if the event set's init calls include LoadSettings.SOURCE, sourceChanged runs
        // once at init. Without it, the source is reloaded only later, by the synchronous SOURCE
        // handler.
        if (eventSet.hasInitCall("LoadSettings.SOURCE")) {
            codeInstance.sourceChanged();
        }
    }

    /**
     * Two calls in a fixed order: the audio state is re-evaluated first, then onVideoExportStarts
     * runs for the same event.
     */
    private static void callAudioStateAndExportStart(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onAudioStateShouldChange();
        codeInstance.onVideoExportStarts();
    }

    private static void callSourceChanged(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.sourceChanged();
    }

    private static void callVideoExportRequestNextFrame(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onVideoExportRequestNextFrame();
    }

    private static void callAudioStateOnExport(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onAudioStateShouldChange();
    }

    private static void callAudioStateOnSeek(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onAudioStateShouldChange();
    }

    private static void callAudioStateOnStop(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onAudioStateShouldChange();
    }

    private static void callAudioStateOnVideo(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxVideoCompositionOperation codeInstance = (RoxVideoCompositionOperation) instance;
        codeInstance.onAudioStateShouldChange();
    }

    /**
     * The instance is cast while the setTimeOut arguments are evaluated, so a wrong type fails
     * here rather than when the timeout fires. The flag is never consulted.
     */
    private static void scheduleExportDoneTimeOut(EventSetInterface eventSet, Object instance, boolean reason) {
        // Export-done handling runs after a 1000 ms delay
        eventSet.setTimeOut(1000, (RoxVideoCompositionOperation) instance, onVideoExportDone);
    }
}
