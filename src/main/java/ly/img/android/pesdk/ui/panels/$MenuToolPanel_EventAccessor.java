/*
 * Routes state events to a MenuToolPanel by mapping event names to static handlers that cast the
 * target object and call one panel method. All ten registered events are dispatched on the main
 * thread, and the synchrony and worker maps stay empty. Seven of the ten end in onMenuChanged, and
 * the two background-removal events call their own availability methods. The tool stack event does
 * not act at once: it arms a time-out that later reads UiStateMenu and updates quick option
 * visibility. The init call checks the same events with hasInitCall and posts the matching
 * reactions to the main thread.
 */
package ly.img.android.pesdk.ui.panels;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings({"ImpliciteWarning", "UnusedDeclaration"})
public class $MenuToolPanel_EventAccessor implements EventAccessorInterface {
    // Keyed by event name, and TreeMap keeps the keys sorted. This map stays empty, so no handler
    // is registered for synchronous dispatch.
    private static final TreeMap<String, Call> synchronyCalls;
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;
    // Callback passed to setTimeOut by the tool stack handler. When it is invoked it runs
    // handleUpdateQuickOptionVisibility with the panel object it receives.
    static final EventSetInterface.TimeOutCallback changeQuickOptionVisibility;

    //region Init
    static {
        synchronyCalls = new TreeMap<String, Call>();
        //region mainThreadCalls
        mainThreadCalls = new TreeMap<String, Call>();
        // Each value is a handler that takes the event set, the target panel and a force flag.
        // Several keys reach the same panel method through separate handlers.
        mainThreadCalls.put("BackgroundRemovalSettings.REMOVE_BACKGROUND", $MenuToolPanel_EventAccessor::handleNotifyMenuUpdate);
        mainThreadCalls.put("BackgroundRemovalState.IS_SUPPORTED", $MenuToolPanel_EventAccessor::handleDispatchBackgroundRemovalAvailable);
        mainThreadCalls.put("BackgroundRemovalState.IS_UNSUPPORTED", $MenuToolPanel_EventAccessor::handleDispatchBackgroundRemovalUnavailable);
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", $MenuToolPanel_EventAccessor::handleNotifyMenuHistory);
        mainThreadCalls.put("HistoryState.REDO", $MenuToolPanel_EventAccessor::handleNotifyMenuChanged);
        mainThreadCalls.put("HistoryState.UNDO", $MenuToolPanel_EventAccessor::handleNotifyMenuSwitch);
        mainThreadCalls.put("TrimSettings.MUTE_STATE", $MenuToolPanel_EventAccessor::handleNotifyMenuReset);
        // Tool stack changes go through a time-out instead of updating the panel directly.
        mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", $MenuToolPanel_EventAccessor::handleDispatchQuickOptionTimeOut);
        mainThreadCalls.put("VideoState.VIDEO_START", $MenuToolPanel_EventAccessor::handleNotifyMenuRefresh);
        mainThreadCalls.put("VideoState.VIDEO_STOP", $MenuToolPanel_EventAccessor::handleNotifyMenuLayout);
        //endregion
        //region workerThreadCalls
        workerThreadCalls = new TreeMap<String, Call>();
        //endregion

        initCall = $MenuToolPanel_EventAccessor::handleDispatchMenuInitCalls;
        // Read by handleDispatchQuickOptionTimeOut each time it arms the time-out.
        changeQuickOptionVisibility = $MenuToolPanel_EventAccessor::handleUpdateQuickOptionVisibility;
    }

    // This is a time-out target, not an event handler, so it takes no force flag. It looks up
    // UiStateMenu when the callback runs, not when the tool stack changed, and hands it to the
    // panel.
    private static void handleUpdateQuickOptionVisibility(EventSetInterface eventSet, Object object) {
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.changeQuickOptionVisibility(eventSet.getStateModel(UiStateMenu.class));
    }

    //region Handlers for every Event AND Call
    private static void handleNotifyMenuUpdate(EventSetInterface eventSet, Object object, boolean force) {
        // The cast assumes the target is a MenuToolPanel. Any other object throws
        // ClassCastException here, and the same holds for every handler below.
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.onMenuChanged();
    }

    private static void handleNotifyMenuLayout(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.onMenuChanged();
    }

    // Each matching group posts its own task through ThreadUtils.runOnMainThread. That gives three
    // single-event checks and one combined menu check.
    private static void handleDispatchMenuInitCalls(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);

        // The supported and unsupported checks are independent, so if both are reported, both
        // tasks are posted.
        if (eventSet.hasInitCall("BackgroundRemovalState.IS_SUPPORTED")) {
            ThreadUtils.runOnMainThread(new $MenuToolPanel_EventAccessor$1(handler));
        }

        if (eventSet.hasInitCall("BackgroundRemovalState.IS_UNSUPPORTED")) {
            ThreadUtils.runOnMainThread(new $MenuToolPanel_EventAccessor$2(handler));
        }

        if (eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
            // Unlike the other tasks, this one also receives the event set.
            ThreadUtils.runOnMainThread(new $MenuToolPanel_EventAccessor$3(eventSet, handler));
        }

        // Seven events collapse into one task. If, for example, UNDO and VIDEO_STOP are both
        // reported, the check short-circuits at UNDO and the menu task is posted only once.
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED") || eventSet.hasInitCall("TrimSettings.MUTE_STATE") || eventSet.hasInitCall("VideoState.VIDEO_START") || eventSet.hasInitCall("VideoState.VIDEO_STOP") || eventSet.hasInitCall("BackgroundRemovalSettings.REMOVE_BACKGROUND")) {
            ThreadUtils.runOnMainThread(new $MenuToolPanel_EventAccessor$4(handler));
        }
    }

    private static void handleDispatchBackgroundRemovalAvailable(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.onBackgroundRemovalAvailable();
    }

    private static void handleDispatchBackgroundRemovalUnavailable(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.onBackgroundRemovalUnavailable();
    }

    private static void handleNotifyMenuHistory(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.onMenuChanged();
    }

    private static void handleNotifyMenuChanged(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.onMenuChanged();
    }

    private static void handleNotifyMenuSwitch(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.onMenuChanged();
    }

    private static void handleNotifyMenuReset(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.onMenuChanged();
    }

    private static void handleDispatchQuickOptionTimeOut(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);

        // A forced dispatch never arms the time-out.
        if (force) {
            return;
        }

        // Passes 30 to setTimeOut, with the panel as the object the callback will cast back to
        // MenuToolPanel.
        eventSet.setTimeOut(30, handler, changeQuickOptionVisibility);
    }

    private static void handleNotifyMenuRefresh(EventSetInterface eventSet, Object object, boolean force) {
        MenuToolPanel handler = ((MenuToolPanel) object);
        handler.onMenuChanged();
    }

    // Assigned in the static block above, which may assign a static field declared later in the
    // class. getInitCall returns it.
    private static Call initCall;

//endregion

    //region EventAccessor Overrides
    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
        // Returns the shared static map itself, not a copy. Every accessor instance exposes the
        // same entries, so a change made through it affects them all.
        return synchronyCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @NonNull
    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @NonNull
    @Override
    public Call getInitCall() {
        // Returns handleDispatchMenuInitCalls as set in the static block.
        return initCall;
    }
    //endregion
//endregion
}
