/*
 * Routes named editor events to a text option tool panel's handlers. Static maps keyed by event
 * name sort the registered Call objects into a synchronous group and a main-thread group. Static
 * entry points take the event set and the panel, passed as an Object, cast the panel, and then do
 * one of two things: call a panel method with whatever state model it needs, or register a timeout
 * of 30 with one of two shared callbacks. The init path replays the same reactions for the events
 * that the event set reports as init calls, and pushes the history, layer and tool-stack work onto
 * the main thread.
 */
package ly.img.android.pesdk.ui.panels;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * The accessor holds no instance state, so every instance returns the same static maps and the
 * same init call.
 */
public class $TextOptionToolPanel_EventAccessor implements EventAccessorInterface {

    /**
     * One callback object serves every panel, because setTimeOut receives the panel separately as
     * its second argument.
     */
    static final EventSetInterface.TimeOutCallback changeQuickOptionVisibility = new TextOptionTimeOutForwarder(0);

    /**
     * Shared timeout callback for the touch-end history save; scheduleSaveHistoryOnTouchEnd and
     * applyInitCalls use it.
     */
    private static final EventSetInterface.TimeOutCallback saveHistoryOnTouchEnd = new SaveHistoryOnTouchEndTimeOut(0);

    /**
     * Filled once in the static block; the TreeMap keeps the event names in sorted order.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();

    /**
     * Nothing is ever put here, so getWorkerThreadCalls returns an empty map.
     */
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();

    /**
     * This entry point and runChangeQuickOptionVisibility take no forceUpdate flag; each reads
     * UiStateMenu from the event set and passes it to the panel.
     */
    public static void runSaveHistoryOnTouchEnd(EventSetInterface eventSet, Object object) {
        $TextOptionToolPanel_EventAccessor.applySaveHistoryOnTouchEnd(eventSet, object);
    }

    public static void runChangeQuickOptionVisibility(EventSetInterface eventSet, Object object) {
        $TextOptionToolPanel_EventAccessor.applyChangeQuickOptionVisibility(eventSet, object);
    }

    /**
     * The Later, Deferred and plain history variants all end in the same onHistoryChanged call
     * with the current HistoryState; only the entry name differs.
     */
    public static void runHistoryChangedLater(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyHistoryChangedLater(eventSet, object, forceUpdate);
    }

    /**
     * Same result as runLayerOrderChange: both reach onLayerOrderChange without reading any state
     * model.
     */
    public static void runLayerOrderChangeLater(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyLayerOrderChangeLater(eventSet, object, forceUpdate);
    }

    /**
     * Defers the history save through the event set's timeout instead of saving immediately.
     */
    public static void scheduleSaveHistoryOnTouchEnd(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyScheduleSaveHistoryOnTouchEnd(eventSet, object, forceUpdate);
    }

    public static void dispatchInitCalls(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyInitCalls(eventSet, object, forceUpdate);
    }

    public static void runUpdateUi(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyUpdateUi(eventSet, object, forceUpdate);
    }

    public static void runLayerOrderChange(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyLayerOrderChange(eventSet, object, forceUpdate);
    }

    /**
     * Schedules the quick option visibility change with a timeout value of 30, using the shared
     * changeQuickOptionVisibility callback.
     */
    public static void scheduleQuickOptionVisibility(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyScheduleChangeQuickOptionVisibility(eventSet, object, forceUpdate);
    }

    public static void runDoubleTapped(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyDoubleTapped(eventSet, object, forceUpdate);
    }

    public static void runHistoryChangedDeferred(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyHistoryChangedDeferred(eventSet, object, forceUpdate);
    }

    public static void runHistoryChanged(EventSetInterface eventSet, Object object, boolean forceUpdate) {
        $TextOptionToolPanel_EventAccessor.applyHistoryChanged(eventSet, object, forceUpdate);
    }

    private static void applySaveHistoryOnTouchEnd(final EventSetInterface eventSet, final Object object) {
        // The object must be a TextOptionToolPanel, otherwise this cast throws ClassCastException;
        // every apply method below relies on the same cast.
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        instance.saveHistoryOnTouchEnd(eventSet.getStateModel(UiStateMenu.class));
    }

    private static void applyChangeQuickOptionVisibility(final EventSetInterface eventSet, final Object object) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        instance.changeQuickOptionVisibility(eventSet.getStateModel(UiStateMenu.class));
    }

    private static void applyHistoryChangedLater(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        instance.onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    private static void applyLayerOrderChangeLater(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        instance.onLayerOrderChange();
    }

    private static void applyScheduleSaveHistoryOnTouchEnd(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        // The panel goes in as the target, so the shared callback knows which panel it acts on
        // when the timeout fires.
        eventSet.setTimeOut(30, instance, saveHistoryOnTouchEnd);
    }

    private static void applyScheduleChangeQuickOptionVisibility(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        eventSet.setTimeOut(30, instance, changeQuickOptionVisibility);
    }

    /**
     * Each branch tests an event name that also appears as a key in the static block, so a new
     * event needs an entry in both places. LAYER_DOUBLE_TAPPED has no branch here and reaches the
     * panel only as a live event.
     */
    private static void applyInitCalls(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        // At init the touch-end save is scheduled through the same timeout as the live path, not
        // run directly.
        if (eventSet.hasInitCall("EditorShowState.LAYER_TOUCH_END")) {
            eventSet.setTimeOut(30, instance, saveHistoryOnTouchEnd);
        }

        if (eventSet.hasInitCall("TextLayerSettings.CONFIG")) {
            // Runs on whatever thread dispatched the init call, matching CONFIG's place in the
            // synchronous group.
            instance.updateUi();
        }

        // The three history events are ORed, so the panel updates once even if several are
        // pending. For example, with both UNDO and REDO present, onHistoryChanged runs a single
        // time.
        if (eventSet.hasInitCall("HistoryState.UNDO")
                || eventSet.hasInitCall("HistoryState.REDO")
                || eventSet.hasInitCall("HistoryState.HISTORY_CREATED")
        ) {
            // The HistoryState is fetched inside the runnable, so the panel sees the state at the
            // moment the runnable runs on the main thread, not at the moment it was posted.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    instance.onHistoryChanged(eventSet.getStateModel(HistoryState.class));
                }
            });
        }

        // Either a layer list change or a selection change leads to one onLayerOrderChange call on
        // the main thread.
        if (eventSet.hasInitCall("LayerListSettings.LAYER_LIST")
                || eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")
        ) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    instance.onLayerOrderChange();
                }
            });
        }

        // The tool stack change is posted to the main thread, like its registration in
        // mainThreadCalls.
        if (eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    instance.changeQuickOptionVisibility(eventSet.getStateModel(UiStateMenu.class));
                }
            });
        }
    }

    private static void applyUpdateUi(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        instance.updateUi();
    }

    private static void applyDoubleTapped(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        instance.onDoubleTapped();
    }

    private static void applyLayerOrderChange(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        instance.onLayerOrderChange();
    }

    private static void applyHistoryChangedDeferred(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        instance.onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    private static void applyHistoryChanged(final EventSetInterface eventSet, final Object object, final boolean forceUpdate) {
        final TextOptionToolPanel instance = (TextOptionToolPanel) object;

        instance.onHistoryChanged(eventSet.getStateModel(HistoryState.class));
    }

    static {
        // Touch end and config go in the synchronous group, so they are handled on the dispatching
        // thread.
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END", new TextOptionToolPanelEventCall(0));
        synchronyCalls.put("TextLayerSettings.CONFIG", new TextOptionConfigCall(0));
        // These entries go in the main-thread group; the init path mirrors this by posting the
        // history, layer and tool-stack work through ThreadUtils.runOnMainThread.
        mainThreadCalls.put("EditorShowState.LAYER_DOUBLE_TAPPED", new TextOptionDoubleTapCall(0));
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", new TextOptionHistoryCreatedCall(0));
        mainThreadCalls.put("HistoryState.REDO", new TextOptionRedoCall(0));
        mainThreadCalls.put("HistoryState.UNDO", new TextOptionUndoCall(0));
        mainThreadCalls.put("LayerListSettings.LAYER_LIST", new TextOptionLayerListCall(0));
        mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", new TextOptionSelectedLayerCall(0));
        mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", new TextOptionToolStackCall(0));
    }

    /**
     * A single static Call that every accessor instance returns from getInitCall.
     */
    private static Call initCall = new TextOptionInitCall(0);

    @NonNull
    @Override
    public Call getInitCall() {
        // Returns the shared static field itself, not a new object.
        return initCall;
    }

    @NonNull
    @Override
    public Map<String, Call> getMainThreadCalls() {
        // Returns the static map itself, so any change made through it is seen by every accessor
        // instance.
        return mainThreadCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
        // Holds the two synchronous entries registered in the static block.
        return synchronyCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        // Always an empty map, because the static block registers nothing for worker threads.
        return workerThreadCalls;
    }
}
