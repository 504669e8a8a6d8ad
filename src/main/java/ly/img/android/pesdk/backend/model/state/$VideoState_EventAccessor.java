/*
 * Routes seven event keys to VideoState, all in the synchronous table: export start, source
 * change, source info and four trim time keys. Each per-key entry point casts the instance and
 * calls one handler. The source-info and trim entry points all call onVideoTrimLengthChanges.
 * callInitChanged is the catch-up path: it asks the event set which keys have init calls and runs
 * each needed handler once, in the fixed order source, trim length, export.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $VideoState_EventAccessor implements EventAccessorInterface {

    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall = new VideoStateInitCall(0);

    static {
        // The TreeMap sorts these entries by key string, so iterating the map follows alphabetical
        // order, not the order of these put calls.
        synchronyCalls.put("EditorSaveState.EXPORT_START", new VideoStateEventCallA(0));
        synchronyCalls.put("LoadSettings.SOURCE", new VideoStateEventCallB(0));
        synchronyCalls.put("LoadState.SOURCE_INFO", new VideoStateEventCallE(0));
        // TrimEndTimeCall, TrimMaxTimeCall and TrimMinTimeCall each pass their arguments straight
        // back to the matching callTrim...Changed method of this class.
        synchronyCalls.put("TrimSettings.END_TIME", new TrimEndTimeCall(0));
        synchronyCalls.put("TrimSettings.MAX_TIME", new TrimMaxTimeCall(0));
        synchronyCalls.put("TrimSettings.MIN_TIME", new TrimMinTimeCall(0));
        synchronyCalls.put("TrimSettings.START_TIME", new TrimStartTimeCall(0));
    }


    @NonNull
    @Override
    public Map<String, Call> getSynchronyCalls() {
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

    public static void callStartExport(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        startExport(eventSet, o, direkt);
    }

    public static void callSourceChanged(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        sourceChanged(eventSet, o, direkt);
    }

    /**
     * The trim entry points differ only in name, and each one ends in onVideoTrimLengthChanges.
     */
    public static void callTrimEndTimeChanged(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        trimEndTimeChanged(eventSet, o, direkt);
    }

    /**
     * Init-path entry point. Unlike the per-key methods, it can run up to three handlers in one
     * call.
     */
    public static void callInitChanged(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        initChanged(eventSet, o, direkt);
    }

    public static void callSourceInfoChanged(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        sourceInfoChanged(eventSet, o, direkt);
    }

    public static void callTrimMinTimeChanged(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        trimMinTimeChanged(eventSet, o, direkt);
    }

    public static void callTrimStartTimeChanged(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        trimStartTimeChanged(eventSet, o, direkt);
    }

    public static void callTrimMaxTimeChanged(EventSetInterface eventSet, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        trimMaxTimeChanged(eventSet, o, direkt);
    }

    private static void startExport(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        o.onStartExport();
    }

    private static void sourceChanged(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        o.onSourceChanged();
    }

    private static void trimEndTimeChanged(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        o.onVideoTrimLengthChanges();
    }

    private static void initChanged(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        VideoState holder = o;
        // Source handling comes first, so any trim-length update below runs after onSourceChanged
        // on the same thread.
        if (eventSetInterface.hasInitCall("LoadSettings.SOURCE")) {
            holder.onSourceChanged();
        }

        // Five keys collapse into one handler call. If, say, both START_TIME and END_TIME have
        // init calls, onVideoTrimLengthChanges still runs once, because || stops at the first key
        // found.
        if (eventSetInterface.hasInitCall("TrimSettings.START_TIME") ||
                eventSetInterface.hasInitCall("TrimSettings.END_TIME") ||
                eventSetInterface.hasInitCall("TrimSettings.MIN_TIME") ||
                eventSetInterface.hasInitCall("TrimSettings.MAX_TIME") ||
                eventSetInterface.hasInitCall("LoadState.SOURCE_INFO")) {
            holder.onVideoTrimLengthChanges();
        }

        // Export start is checked last, after the source and trim length have been handled.
        if (eventSetInterface.hasInitCall("EditorSaveState.EXPORT_START")) {
            holder.onStartExport();
        }
    }

    /**
     * Source info reuses the trim-length handler instead of a handler of its own.
     */
    private static void sourceInfoChanged(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        o.onVideoTrimLengthChanges();
    }

    private static void trimMinTimeChanged(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        o.onVideoTrimLengthChanges();
    }

    private static void trimStartTimeChanged(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        o.onVideoTrimLengthChanges();
    }

    private static void trimMaxTimeChanged(EventSetInterface eventSetInterface, Object instance, boolean direkt) {
        VideoState o = ((VideoState)instance);
        o.onVideoTrimLengthChanges();
    }
}
