/*
 * Routes editor events to a StickerOptionToolPanel. Three static tables map event-name strings to
 * Call objects, grouped as synchronous, main-thread and worker-thread, and the interface getters
 * hand those tables and a single init Call to the runner. Each public entry point forwards to a
 * private run method that casts the model argument to StickerOptionToolPanel and calls one panel
 * method, sometimes after reading a state model from the runner. Deferred work goes through
 * runner.setTimeOut with one of two shared TimeOutCallback instances. runDispatchInitCalls replays
 * the panel's reactions to the events the runner reports as init calls.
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
 * All state is static, so every instance of this accessor shares the same maps, callbacks and init
 * Call; an instance only exposes them through EventAccessorInterface.
 */
public class $StickerOptionToolPanel_EventAccessor implements EventAccessorInterface {
    /**
     * Package-private, unlike the other callback. runScheduleQuickOptionVisibility passes it to
     * setTimeOut, so the visibility change is handed to the runner's timeout mechanism instead of
     * running inside the event.
     */
    static final EventSetInterface.TimeOutCallback changeQuickOptionVisibility = new StickerOptionToolPanelQuickOptionTimeOut(0);
    /**
     * One instance is shared by runScheduleSaveHistory, runScheduleSaveHistoryDeferred and the
     * touch-end branch of runDispatchInitCalls, and all three pass 30 as the delay argument.
     */
    private static final EventSetInterface.TimeOutCallback saveHistoryOnTouchEnd = new StickerOptionToolPanelSaveHistoryTimeOut(0);
    /**
     * Events whose Calls sit here are handled without a thread hop. Keys are event-name strings,
     * and because this is a TreeMap it iterates in string order whatever the insertion order.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;
    /**
     * Not final, but it is assigned only once, in the static initializer, and getInitCall returns
     * it unchanged.
     */
    private static Call initCall;

    static {
        // Touch end and reselection lead to the same save-history scheduling, and
        // runDispatchInitCalls tests exactly these two keys before scheduling
        // saveHistoryOnTouchEnd.
        synchronyCalls.put("EditorShowState.LAYER_TOUCH_END", new StickerOptionToolPanelLayerTouchEndCall(0));
        synchronyCalls.put("LayerListSettings.RESELECTED_LAYER", new StickerOptionToolPanelReselectedLayerCall(0));
        mainThreadCalls = new TreeMap<>();
        // The same event-name strings reappear in the hasInitCall checks of runDispatchInitCalls,
        // so keep both places in step when an event is added or renamed.
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", new StickerOptionToolPanelHistoryCreatedCall(0));
        mainThreadCalls.put("HistoryState.REDO", new StickerOptionToolPanelRedoCall(0));
        mainThreadCalls.put("HistoryState.UNDO", new StickerOptionToolPanelUndoCall(0));
        mainThreadCalls.put("ImageStickerLayerSettings.BG_REMOVAL_SUPPORTED", new StickerOptionToolPanelBgRemovalSupportedCall(0));
        mainThreadCalls.put("ImageStickerLayerSettings.BG_REMOVAL_UNSUPPORTED", new StickerOptionToolPanelBgRemovalUnsupportedCall(0));
        mainThreadCalls.put("ImageStickerLayerSettings.CONFIG", new StickerOptionToolPanelConfigCall(0));
        mainThreadCalls.put("ImageStickerLayerSettings.REMOVE_BACKGROUND", new StickerOptionToolPanelRemoveBackgroundCall(0));
        mainThreadCalls.put("ImageStickerLayerSettings.SpriteLayer.COLORIZE_COLOR", new StickerOptionToolPanelColorizeColorCall(0));
        mainThreadCalls.put("ImageStickerLayerSettings.SpriteLayer.SOLID_COLOR", new StickerOptionToolPanelSolidColorCall(0));
        mainThreadCalls.put("LayerListSettings.LAYER_LIST", new StickerOptionToolPanelLayerListCall(0));
        mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", new StickerOptionToolPanelSelectedLayerCall(0));
        mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", new StickerOptionToolPanelToolStackChangedCall(0));
        // No event is routed to a worker thread for this panel, so this map stays empty.
        workerThreadCalls = new TreeMap<>();
        initCall = new StickerOptionToolPanelInitCall(0);
    }

    /**
     * The public three-argument methods are thin forwarders. Their isInitCall flag is accepted,
     * but no run method in this class reads it.
     */
    public static void onBackgroundRemovalToggle2(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runBackgroundRemovalToggle(runner, modelOrIndex, isInitCall);
    }

    public static void scheduleQuickOptionVisibility(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runScheduleQuickOptionVisibility(runner, modelOrIndex, isInitCall);
    }

    public static void dispatchInitCalls(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runDispatchInitCalls(runner, modelOrIndex, isInitCall);
    }

    public static void onHistoryChangedAndUpdateSeekBar(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runHistoryChangedAndSeekBar(runner, modelOrIndex, isInitCall);
    }

    public static void onLayerOrderChange2(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runLayerOrderChange(runner, modelOrIndex, isInitCall);
    }

    public static void onHistoryChanged2(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runHistoryChanged(runner, modelOrIndex, isInitCall);
    }

    public static void scheduleSaveHistoryOnTouchEnd(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runScheduleSaveHistory(runner, modelOrIndex, isInitCall);
    }

    public static void onBackgroundRemovalStatusChanged2(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runBackgroundRemovalStatusChanged(runner, modelOrIndex, isInitCall);
    }

    public static void updateColor2(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runUpdateColorChanged(runner, modelOrIndex, isInitCall);
    }

    public static void refreshHistoryAndSeekBar(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runRefreshHistoryAndSeekBar(runner, modelOrIndex, isInitCall);
    }

    public static void onBackgroundRemovalStatusRefreshed(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runBackgroundRemovalStatus(runner, modelOrIndex, isInitCall);
    }

    public static void scheduleSaveHistoryOnTouchEndDeferred(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runScheduleSaveHistoryDeferred(runner, modelOrIndex, isInitCall);
    }

    /**
     * Reads UiStateMenu from the runner at the moment this runs, not when any earlier scheduling
     * happened, and passes it to the panel.
     */
    private static void runSaveHistoryOnTouchEnd(EventSetInterface runner, Object modelOrIndex) {
        // Throws ClassCastException if modelOrIndex is not a StickerOptionToolPanel. Every run
        // method here relies on the runner passing the panel itself.
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.saveHistoryOnTouchEnd(runner.getStateModel(UiStateMenu.class));
    }

    private static void runQuickOptionVisibility(EventSetInterface runner, Object modelOrIndex) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.changeQuickOptionVisibility(runner.getStateModel(UiStateMenu.class));
    }

    private static void runBackgroundRemovalToggle(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.onBackgroundRemovalToggle();
    }

    private static void runUpdateColorChanged(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.updateColor();
    }

    /**
     * Same effect as runUpdateColorChanged: both updateColor2 and updateColorRefreshed end in a
     * single updateColor call.
     */
    private static void runUpdateColor(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.updateColor();
    }

    private static void runLayerOrderChange(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.onLayerOrderChange();
    }

    /**
     * Same body as runLayerOrderChange, reached through onLayerOrderChangeRefreshed instead of
     * onLayerOrderChange2.
     */
    private static void runLayerOrderChangeRefreshed(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.onLayerOrderChange();
    }

    /**
     * Schedules the change instead of making it, with 30 as the delay argument. The schedule
     * happens even during an init replay, because isInitCall is not checked here.
     */
    private static void runScheduleQuickOptionVisibility(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        runner.setTimeOut(30, receiver, changeQuickOptionVisibility);
    }

    /**
     * For each group of events the runner marks as init calls, this posts the matching panel
     * reaction as its own Runnable through ThreadUtils.runOnMainThread. For example, if
     * HistoryState.UNDO is reported, both the UNDO/REDO/HISTORY_CREATED branch and the REDO/UNDO
     * branch match, so two Runnables are posted.
     */
    private static void runDispatchInitCalls(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        // The || means one Runnable is posted, even when both background-removal status events are
        // reported.
        if (runner.hasInitCall("ImageStickerLayerSettings.BG_REMOVAL_SUPPORTED") || runner.hasInitCall("ImageStickerLayerSettings.BG_REMOVAL_UNSUPPORTED")) {
            ThreadUtils.runOnMainThread(new $StickerOptionToolPanel_EventAccessor$1(receiver));
        }
        if (runner.hasInitCall("ImageStickerLayerSettings.REMOVE_BACKGROUND")) {
            ThreadUtils.runOnMainThread(new $StickerOptionToolPanel_EventAccessor$2(receiver));
        }
        if (runner.hasInitCall("HistoryState.UNDO") || runner.hasInitCall("HistoryState.REDO") || runner.hasInitCall("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new $StickerOptionToolPanel_EventAccessor$3(receiver, runner));
        }
        if (runner.hasInitCall("LayerListSettings.LAYER_LIST") || runner.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new $StickerOptionToolPanel_EventAccessor$4(receiver));
        }
        if (runner.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new $StickerOptionToolPanel_EventAccessor$5(runner, receiver));
        }
        // Overlaps the history branch above for UNDO and REDO. HISTORY_CREATED alone reaches only
        // the earlier branch.
        if (runner.hasInitCall("HistoryState.REDO") || runner.hasInitCall("HistoryState.UNDO")) {
            ThreadUtils.runOnMainThread(new $StickerOptionToolPanel_EventAccessor$6(receiver));
        }
        if (runner.hasInitCall("ImageStickerLayerSettings.CONFIG")) {
            ThreadUtils.runOnMainThread(new $StickerOptionToolPanel_EventAccessor$7(receiver));
        }
        if (runner.hasInitCall("ImageStickerLayerSettings.SpriteLayer.COLORIZE_COLOR") || runner.hasInitCall("ImageStickerLayerSettings.SpriteLayer.SOLID_COLOR")) {
            ThreadUtils.runOnMainThread(new $StickerOptionToolPanel_EventAccessor$8(receiver));
        }
        // Unlike the branches above, this one posts nothing to the main thread. It schedules the
        // shared saveHistoryOnTouchEnd callback, the same way runScheduleSaveHistory does outside
        // init.
        if (runner.hasInitCall("EditorShowState.LAYER_TOUCH_END") || runner.hasInitCall("LayerListSettings.RESELECTED_LAYER")) {
            runner.setTimeOut(30, receiver, saveHistoryOnTouchEnd);
        }
    }

    /**
     * Same body as runScheduleSaveHistoryDeferred: both schedule the same shared callback with the
     * same delay argument. So scheduleSaveHistoryOnTouchEnd and
     * scheduleSaveHistoryOnTouchEndDeferred behave identically.
     */
    private static void runScheduleSaveHistory(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        runner.setTimeOut(30, receiver, saveHistoryOnTouchEnd);
    }

    private static void runScheduleSaveHistoryDeferred(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        runner.setTimeOut(30, receiver, saveHistoryOnTouchEnd);
    }

    private static void runHistoryChanged(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.onHistoryChanged(runner.getStateModel(HistoryState.class));
    }

    /**
     * onHistoryChanged receives the current HistoryState first, and only then does
     * updateSeekBarView run, so the seek bar refresh follows the panel's history handling.
     */
    private static void runHistoryChangedAndSeekBar(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.onHistoryChanged(runner.getStateModel(HistoryState.class));
        receiver.updateSeekBarView();
    }

    /**
     * Same two steps, in the same order, as runHistoryChangedAndSeekBar, reached through
     * refreshHistoryAndSeekBar.
     */
    private static void runRefreshHistoryAndSeekBar(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.onHistoryChanged(runner.getStateModel(HistoryState.class));
        receiver.updateSeekBarView();
    }

    /**
     * Same body as runBackgroundRemovalStatusChanged; the two differ only in the public entry
     * point that reaches them.
     */
    private static void runBackgroundRemovalStatus(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.onBackgroundRemovalStatusChanged();
    }

    private static void runBackgroundRemovalStatusChanged(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.onBackgroundRemovalStatusChanged();
    }

    private static void runConfigChange(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        StickerOptionToolPanel receiver = (StickerOptionToolPanel) modelOrIndex;
        receiver.onConfigChange();
    }

    /**
     * Two-argument form with no isInitCall flag, like applySaveHistoryOnTouchEnd. It forwards to
     * the method that reads UiStateMenu and calls changeQuickOptionVisibility.
     */
    public static void applyQuickOptionVisibility(EventSetInterface runner, Object modelOrIndex) {
        runQuickOptionVisibility(runner, modelOrIndex);
    }

    public static void updateColorRefreshed(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runUpdateColor(runner, modelOrIndex, isInitCall);
    }

    public static void onConfigChange2(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runConfigChange(runner, modelOrIndex, isInitCall);
    }

    public static void onLayerOrderChangeRefreshed(EventSetInterface runner, Object modelOrIndex, boolean isInitCall) {
        runLayerOrderChangeRefreshed(runner, modelOrIndex, isInitCall);
    }

    public static void applySaveHistoryOnTouchEnd(EventSetInterface runner, Object modelOrIndex) {
        runSaveHistoryOnTouchEnd(runner, modelOrIndex);
    }

    @Override
    public @NonNull
    Call getInitCall() {
        // The single Call created in the static block, the same object for every accessor
        // instance.
        return initCall;
    }

    @Override
    public @NonNull
    Map<String, Call> getMainThreadCalls() {
        // Returns the static map itself, not a copy, so any change a caller made to it would alter
        // routing for every instance.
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
