/*
 * Routes editor events to a TextDesignOptionToolPanel. Static event-name tables hold synchronous,
 * main-thread and worker-thread Calls, and these, plus one init Call, are exposed through
 * EventAccessorInterface. Each public entry point forwards to a private run method that casts the
 * model to TextDesignOptionToolPanel and calls one panel method. Deferred steps go through
 * runner.setTimeOut with two shared TimeOutCallback instances. runDispatchInitCalls replays
 * reactions for the events the runner marks as init calls, mixing a scheduled timeout, a direct
 * call and main-thread posts.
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
 * Every field is static, so all instances share one set of tables and callbacks.
 */
public class $TextDesignOptionToolPanel_EventAccessor implements EventAccessorInterface {
    /**
     * One instance is shared by runScheduleSaveHistory and the touch-end branch of
     * runDispatchInitCalls, and both pass 30 as the delay argument.
     */
    private static final EventSetInterface.TimeOutCallback saveHistoryOnTouchEnd = new TextDesignSaveHistoryCallback(0);
    /**
     * Package-private. It is scheduled only from runScheduleQuickOptionVisibility, and only when
     * isInitCall is false.
     */
    static final EventSetInterface.TimeOutCallback changeQuickOptionVisibility = new TextDesignOptionTimeOutCallback(0);
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;
    private static Call initCall;

    static {
        // These three events are handled without a thread hop. Matching that, runDispatchInitCalls
        // calls updateConfig inline for COLOR and CONFIG instead of posting it.
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END", new TextDesignLayerTouchEndCall(0));
        synchronyCalls.put("TextDesignLayerSettings.COLOR", new TextDesignColorCall(0));
        synchronyCalls.put("TextDesignLayerSettings.CONFIG", new TextDesignConfigCall(0));
        mainThreadCalls = new TreeMap<>();
        // runDispatchInitCalls has no branch for this key, so a double tap is never replayed from
        // there.
        mainThreadCalls.put("EditorShowState.LAYER_DOUBLE_TAPPED", new TextDesignLayerDoubleTappedCall(0));
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", new TextDesignHistoryCreatedCall(0));
        mainThreadCalls.put("HistoryState.REDO", new TextDesignRedoCall(0));
        mainThreadCalls.put("HistoryState.UNDO", new TextDesignUndoCall(0));
        mainThreadCalls.put("LayerListSettings.LAYER_LIST", new TextDesignLayerListCall(0));
        mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", new TextDesignSelectedLayerCall(0));
        mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", new TextDesignToolStackChangedCall(0));
        // No event is routed to a worker thread for this panel, so this map stays empty.
        workerThreadCalls = new TreeMap<>();
        initCall = new TextDesignInitCall(0);
    }

    /**
     * onHistoryChanged3, onHistoryChangedRefreshed and onHistoryChangedSecondary reach three run
     * methods with identical bodies. Each passes the runner's current HistoryState to
     * onHistoryChanged.
     */
    public static void onHistoryChanged3(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runHistoryChanged(runner, modelOrIndex, isInitCall);
    }

    public static void onHistoryChangedRefreshed(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runHistoryChangedRefreshed(runner, modelOrIndex, isInitCall);
    }

    public static void scheduleSaveHistoryOnTouchEnd(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runScheduleSaveHistory(runner, modelOrIndex, isInitCall);
    }

    public static void onHistoryChangedSecondary(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runHistoryChangedSecondary(runner, modelOrIndex, isInitCall);
    }

    public static void onDoubleTapped2(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runDoubleTapped(runner, modelOrIndex, isInitCall);
    }

    /**
     * Takes no isInitCall flag, unlike the three-argument entry points. It reads UiStateMenu and
     * calls changeQuickOptionVisibility.
     */
    public static void applyQuickOptionVisibility(EventSetInterface runner, Object modelOrIndex) {
        runQuickOptionVisibility(runner, modelOrIndex);
    }

    public static void onLayerOrderChange3(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runLayerOrderChange(runner, modelOrIndex, isInitCall);
    }

    public static void applySaveHistoryOnTouchEnd(EventSetInterface runner, Object modelOrIndex) {
        runSaveHistoryOnTouchEnd(runner, modelOrIndex);
    }

    public static void dispatchInitCalls(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runDispatchInitCalls(runner, modelOrIndex, isInitCall);
    }

    public static void updateConfig2(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runUpdateConfigChanged(runner, modelOrIndex, isInitCall);
    }

    public static void onLayerOrderChangeRefreshed(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runLayerOrderChangeRefreshed(runner, modelOrIndex, isInitCall);
    }

    public static void updateConfigRefreshed(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runUpdateConfig(runner, modelOrIndex, isInitCall);
    }

    public static void scheduleQuickOptionVisibility(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runScheduleQuickOptionVisibility(runner, modelOrIndex, isInitCall);
    }

    /**
     * The UiStateMenu is fetched when this method runs, so the panel sees the menu state as of
     * this call.
     */
    private static void runSaveHistoryOnTouchEnd(EventSetInterface runner, Object modelOrIndex) {
        // Throws ClassCastException unless the runner passes the TextDesignOptionToolPanel itself
        // as modelOrIndex.
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.saveHistoryOnTouchEnd(runner.getStateModel(UiStateMenu.class));
    }

    private static void runQuickOptionVisibility(EventSetInterface runner, Object modelOrIndex) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.changeQuickOptionVisibility(runner.getStateModel(UiStateMenu.class));
    }

    private static void runLayerOrderChange(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.onLayerOrderChange();
    }

    /**
     * The only run method in this class that reads isInitCall. The other methods ignore the flag.
     */
    private static void runScheduleQuickOptionVisibility(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        // Not scheduled while replaying the initial state
        if (!isInitCall) {
            runner.setTimeOut(30, receiver, changeQuickOptionVisibility);
        }
    }

    /**
     * The steps run in this order. The touch-end timeout is scheduled first, then updateConfig
     * runs directly on the current thread, and the remaining reactions are queued with
     * ThreadUtils.runOnMainThread. For example, if CONFIG and UNDO are both reported, updateConfig
     * has already run by the time the history Runnable is posted.
     */
    private static void runDispatchInitCalls(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        if (runner.hasInitCall("EditorShowState.LAYER_TOUCH_END")) {
            runner.setTimeOut(30, receiver, saveHistoryOnTouchEnd);
        }
        if (runner.hasInitCall("TextDesignLayerSettings.CONFIG") || runner.hasInitCall("TextDesignLayerSettings.COLOR")) {
            // Called inline, not posted, so it runs on whatever thread is dispatching the init
            // calls.
            receiver.updateConfig();
        }
        if (runner.hasInitCall("HistoryState.UNDO") || runner.hasInitCall("HistoryState.REDO") || runner.hasInitCall("HistoryState.HISTORY_CREATED")) {
            // Any of the three history events posts exactly one Runnable, because the checks are
            // joined by ||. This Runnable receives the runner as well as the panel.
            ThreadUtils.runOnMainThread(new $TextDesignOptionToolPanel_EventAccessor$1(receiver, runner));
        }
        if (runner.hasInitCall("LayerListSettings.LAYER_LIST") || runner.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new $TextDesignOptionToolPanel_EventAccessor$2(receiver));
        }
        if (runner.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            // The runner is handed to this Runnable along with the panel, as in the history
            // branch.
            ThreadUtils.runOnMainThread(new $TextDesignOptionToolPanel_EventAccessor$3(runner, receiver));
        }
    }

    /**
     * Schedules the shared save-history callback whether or not isInitCall is set.
     */
    private static void runScheduleSaveHistory(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        runner.setTimeOut(30, receiver, saveHistoryOnTouchEnd);
    }

    /**
     * Same body as runUpdateConfigChanged: updateConfigRefreshed and updateConfig2 both end in one
     * updateConfig call.
     */
    private static void runUpdateConfig(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.updateConfig();
    }

    private static void runUpdateConfigChanged(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.updateConfig();
    }

    private static void runDoubleTapped(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.onDoubleTapped();
    }

    private static void runHistoryChangedRefreshed(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.onHistoryChanged(runner.getStateModel(HistoryState.class));
    }

    private static void runHistoryChanged(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.onHistoryChanged(runner.getStateModel(HistoryState.class));
    }

    private static void runHistoryChangedSecondary(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.onHistoryChanged(runner.getStateModel(HistoryState.class));
    }

    /**
     * Same body as runLayerOrderChange, reached through onLayerOrderChangeRefreshed instead of
     * onLayerOrderChange3.
     */
    private static void runLayerOrderChangeRefreshed(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        TextDesignOptionToolPanel receiver = (TextDesignOptionToolPanel) modelOrIndex;
        receiver.onLayerOrderChange();
    }

    @Override
    public @NonNull
    Call getInitCall() {
        // The single Call created in the static block, shared by every instance.
        return initCall;
    }

    @Override
    public @NonNull
    Map<String, Call> getMainThreadCalls() {
        // Returns the static map itself, not a copy, so any change through it would affect all
        // instances.
        return mainThreadCalls;
    }

    @Override
    public @NonNull
    Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public @NonNull
    Map<String, Call> getWorkerThreadCalls() {
        // Always the empty map created in the static block.
        return workerThreadCalls;
    }
}
