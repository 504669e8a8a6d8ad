/*
 * Connects a VideoTrimToolPanel to six video and trim events, all dispatched on the main thread.
 * Source info calls onSourceInfoAvailable. The presentation time and the trim start and end times
 * end in updateTimeViews, and video start and stop end in updatePlayState. The init call sorts
 * these events into a play state group and a time views group and posts at most one main thread
 * task per group. The first three handlers are public static, unlike the private ones.
 */
package ly.img.android.pesdk.ui.panels;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

@SuppressWarnings({"ImpliciteWarning", "UnusedDeclaration"})
public class $VideoTrimToolPanel_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls;
    private static final TreeMap<String, Call> mainThreadCalls;
    private static final TreeMap<String, Call> workerThreadCalls;

    //region Init
    static {
        synchronyCalls = new TreeMap<String, Call>();
        //region mainThreadCalls
        mainThreadCalls = new TreeMap<String, Call>();
        // Three timing keys share updateTimeViews through separate handlers, and two video keys
        // share updatePlayState.
        mainThreadCalls.put("LoadState.SOURCE_INFO", $VideoTrimToolPanel_EventAccessor::dispatchSourceInfo);
        mainThreadCalls.put("TrimSettings.END_TIME", $VideoTrimToolPanel_EventAccessor::dispatchTimeViews);
        mainThreadCalls.put("TrimSettings.START_TIME", $VideoTrimToolPanel_EventAccessor::dispatchTimeViewsUpdate);
        mainThreadCalls.put("VideoState.PRESENTATION_TIME", $VideoTrimToolPanel_EventAccessor::handleDispatchTimeViewsRefresh);
        mainThreadCalls.put("VideoState.VIDEO_START", $VideoTrimToolPanel_EventAccessor::handleDispatchPlayStateUpdate);
        mainThreadCalls.put("VideoState.VIDEO_STOP", $VideoTrimToolPanel_EventAccessor::handleDispatchPlayState);
        //endregion
        //region workerThreadCalls
        workerThreadCalls = new TreeMap<String, Call>();
        //endregion

        initCall = $VideoTrimToolPanel_EventAccessor::handleDispatchTrimInit;
    }

    //region Handlers for every Event AND Call
    public static void dispatchSourceInfo(EventSetInterface eventSet, Object object, boolean force) {
        // Because this handler is public, a direct call skips the main thread map and runs on the
        // caller's thread. The cast assumes a VideoTrimToolPanel target.
        VideoTrimToolPanel handler = ((VideoTrimToolPanel) object);
        handler.onSourceInfoAvailable();
    }

    public static void dispatchTimeViews(EventSetInterface eventSet, Object object, boolean force) {
        VideoTrimToolPanel handler = ((VideoTrimToolPanel) object);
        handler.updateTimeViews();
    }

    public static void dispatchTimeViewsUpdate(EventSetInterface eventSet, Object object, boolean force) {
        VideoTrimToolPanel handler = ((VideoTrimToolPanel) object);
        handler.updateTimeViews();
    }

    // No handler here reads force, so forced dispatches call the same panel method.
    private static void handleDispatchTimeViewsRefresh(EventSetInterface eventSet, Object object, boolean force) {
        VideoTrimToolPanel handler = ((VideoTrimToolPanel) object);
        handler.updateTimeViews();
    }

    private static void handleDispatchPlayStateUpdate(EventSetInterface eventSet, Object object, boolean force) {
        VideoTrimToolPanel handler = ((VideoTrimToolPanel) object);
        handler.updatePlayState();
    }

    private static void handleDispatchPlayState(EventSetInterface eventSet, Object object, boolean force) {
        VideoTrimToolPanel handler = ((VideoTrimToolPanel) object);
        handler.updatePlayState();
    }

    // LoadState.SOURCE_INFO is not checked here, so the init call never triggers
    // onSourceInfoAvailable.
    private static void handleDispatchTrimInit(EventSetInterface eventSet, Object object, boolean force) {
        VideoTrimToolPanel handler = ((VideoTrimToolPanel) object);

        // Either video event posts one task, and the short-circuit keeps it to one even when both
        // are reported.
        if (eventSet.hasInitCall("VideoState.VIDEO_START") || eventSet.hasInitCall("VideoState.VIDEO_STOP")) {
            ThreadUtils.runOnMainThread(new $VideoTrimToolPanel_EventAccessor$1(handler));
        }

        // Any of the three timing events posts one task. This check is independent of the play
        // state check above, so both tasks may be posted, play state first.
        if (eventSet.hasInitCall("VideoState.PRESENTATION_TIME") || eventSet.hasInitCall("TrimSettings.START_TIME") || eventSet.hasInitCall("TrimSettings.END_TIME")) {
            ThreadUtils.runOnMainThread(new $VideoTrimToolPanel_EventAccessor$2(handler));
        }
    }

    // Set to handleDispatchTrimInit in the static block; getInitCall returns it.
    private static Call initCall;

//endregion

    //region EventAccessor Overrides
    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
        // Returns the shared static map, not a copy, so a change through it affects all instances.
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
        return initCall;
    }
    //endregion
//endregion
}
