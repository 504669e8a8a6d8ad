/*
 * Routes named editor events to a SpriteDurationToolPanel by casting the receiver object and
 * calling one of its handlers. Three static maps, read by the event set through the getters, tie
 * "Class.EVENT" keys to small Call objects, and each Call forwards to a dispatch method here. Play
 * start and stop refresh the panel's play state. History events refresh its menu from the current
 * HistoryState. Trim, sprite-layer and video-composition time changes are not applied at once:
 * they schedule a shared timeout callback that later calls onSettingsChangedEvents.
 */
package ly.img.android.pesdk_mobile_ui_sprite_duration.panels;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Access to the {@link SpriteDurationToolPanel} Tool Panel
 */
public class $SpriteDurationToolPanel_EventAccessor implements EventAccessorInterface {
    /**
     * One stateless callback instance shared by every timeout this class schedules; when it fires
     * it calls back into dispatchSettingsChanged.
     */
    private static final EventSetInterface.TimeOutCallback onSettingsChangedEvents =
            new SettingsChangedTimeOutCallback();

    /**
     * VIDEO_START and VIDEO_STOP are also keys in mainThreadCalls with different handlers, so one
     * such event can reach both onPlayStateChanged and onMenuChanged.
     */
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();

    static {
        synchronyCalls.put("SpriteLayer.END_TIME", new SpriteLayerEndTimeCall());
        synchronyCalls.put("SpriteLayer.START_TIME", new SpriteLayerStartTimeCall());
        synchronyCalls.put("TrimSettings.END_TIME", new TrimEndTimeCall());
        synchronyCalls.put("TrimSettings.START_TIME", new TrimStartTimeCall());
        synchronyCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new VideoListChangedCall());
        synchronyCalls.put("VideoCompositionSettings.VIDEO_START_TIME", new VideoStartTimeCall());
        synchronyCalls.put("VideoState.VIDEO_START", new VideoStartCall());
        synchronyCalls.put("VideoState.VIDEO_STOP", new VideoStopCall());
    }

    /**
     * Every entry here ends in onMenuChanged with the current HistoryState.
     */
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();

    static {
        mainThreadCalls.put("HistoryState.HISTORY_CREATED", new HistoryCreatedCall());
        mainThreadCalls.put("HistoryState.REDO", new RedoCall());
        mainThreadCalls.put("HistoryState.UNDO", new UndoCall());
        mainThreadCalls.put("VideoState.VIDEO_START", new MainThreadVideoStartCall());
        mainThreadCalls.put("VideoState.VIDEO_STOP", new MainThreadVideoStopCall());
    }

    /**
     * Nothing is ever put here, so getWorkerThreadCalls returns an empty map.
     */
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    private static Call initCall = new InitCall();
    /**
     * Replays handlers for keys the event set reports as initial calls. The play-state update runs
     * directly on the calling thread, while the menu update is posted with
     * ThreadUtils.runOnMainThread. The time-change keys have no step here.
     */
    public static void dispatchInit(final EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        final SpriteDurationToolPanel panel = (SpriteDurationToolPanel) objectModel;
        if (eventSet.hasInitCall("VideoState.VIDEO_START")|| eventSet.hasInitCall("VideoState.VIDEO_STOP")) {
            panel.onPlayStateChanged();
        }
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO")
            || eventSet.hasInitCall("HistoryState.HISTORY_CREATED") || eventSet.hasInitCall("VideoState.VIDEO_START")
            || eventSet.hasInitCall("VideoState.VIDEO_STOP")) {
            // The runnable captures the final locals eventSet and panel, and it reads the
            // HistoryState when it runs, not when it is posted.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.onMenuChanged(eventSet.getStateModel(HistoryState.class));
                }
            });
        }
    }
    /**
     * Synchrony half of the stop event; it only refreshes the panel's play state.
     */
    public static void dispatchVideoStop(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        ((SpriteDurationToolPanel) objectModel).onPlayStateChanged();
    }
    /**
     * Main-thread half of the stop event, refreshing the menu.
     */
    public static void dispatchMainThreadVideoStop(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        ((SpriteDurationToolPanel) objectModel).onMenuChanged(eventSet.getStateModel(HistoryState.class));
    }
    /**
     * An event delivered with haveLock set is dropped. Otherwise the shared callback is scheduled
     * for this panel with a delay of 100 in the event set's timer unit. For example, a list change
     * without the lock leads, after that delay, to panel.onSettingsChangedEvents(). The five time
     * handlers below follow the same steps.
     */
    public static void dispatchVideoListChanged(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        SpriteDurationToolPanel panel = (SpriteDurationToolPanel) objectModel;
        if (haveLock) {
            return;
        }
        eventSet.setTimeOut(100, panel, onSettingsChangedEvents);
    }
    public static void dispatchMainThreadVideoStart(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        ((SpriteDurationToolPanel) objectModel).onMenuChanged(eventSet.getStateModel(HistoryState.class));
    }
    public static void dispatchVideoStartTime(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        SpriteDurationToolPanel panel = (SpriteDurationToolPanel) objectModel;
        if (haveLock) {
            return;
        }
        eventSet.setTimeOut(100, panel, onSettingsChangedEvents);
    }
    public static void dispatchVideoStart(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        ((SpriteDurationToolPanel) objectModel).onPlayStateChanged();
    }
    public static void dispatchUndo(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        ((SpriteDurationToolPanel) objectModel).onMenuChanged(eventSet.getStateModel(HistoryState.class));
    }
    public static void dispatchRedo(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        ((SpriteDurationToolPanel) objectModel).onMenuChanged(eventSet.getStateModel(HistoryState.class));
    }
    public static void dispatchHistoryCreated(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        ((SpriteDurationToolPanel) objectModel).onMenuChanged(eventSet.getStateModel(HistoryState.class));
    }
    public static void dispatchTrimStartTime(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        SpriteDurationToolPanel panel = (SpriteDurationToolPanel) objectModel;
        if (haveLock) {
            return;
        }
        eventSet.setTimeOut(100, panel, onSettingsChangedEvents);
    }
    public static void dispatchSpriteLayerStartTime(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        SpriteDurationToolPanel panel = (SpriteDurationToolPanel) objectModel;
        if (haveLock) {
            return;
        }
        eventSet.setTimeOut(100, panel, onSettingsChangedEvents);
    }
    public static void dispatchSpriteLayerEndTime(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        SpriteDurationToolPanel panel = (SpriteDurationToolPanel) objectModel;
        if (haveLock) {
            return;
        }
        eventSet.setTimeOut(100, panel, onSettingsChangedEvents);
    }
    public static void dispatchTrimEndTime(EventSetInterface eventSet, Object objectModel, boolean haveLock) {
        SpriteDurationToolPanel panel = (SpriteDurationToolPanel) objectModel;
        if (haveLock) {
            return;
        }
        eventSet.setTimeOut(100, panel, onSettingsChangedEvents);
    }
    /**
     * Target of the shared timeout callback; it has no lock flag and always calls
     * onSettingsChangedEvents on the receiver.
     */
    public static void dispatchSettingsChanged(EventSetInterface eventSet, Object objectModel) {
        ((SpriteDurationToolPanel) objectModel).onSettingsChangedEvents();
    }

    /**
     * Returns the shared static map itself, so any change to it affects every accessor instance.
     */
    @Override
    @NonNull
    public Map<String, Call> getSynchronyCalls() {
        return $SpriteDurationToolPanel_EventAccessor.synchronyCalls;
    }

    @Override
    @NonNull
    public Call getInitCall() {
        return $SpriteDurationToolPanel_EventAccessor.initCall;
    }

    @Override
    @NonNull
    public Map<String, Call> getMainThreadCalls() {
        return $SpriteDurationToolPanel_EventAccessor.mainThreadCalls;
    }

    @Override
    @NonNull
    public Map<String, Call> getWorkerThreadCalls() {
        return $SpriteDurationToolPanel_EventAccessor.workerThreadCalls;
    }
}
