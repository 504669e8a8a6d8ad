/*
 * Flags a RoxFocusOperation for redraw whenever one of its focus settings changes. Gradient
 * radius, intensity, mode and position are each bound in the synchronous map, and every one of
 * those handlers flags the operation dirty without looking at its arguments. The init call checks
 * the event set for any of the same four keys and flags dirty once if one is present. Nothing is
 * registered in the worker-thread or main-thread maps, so every focus event here is handled
 * synchronously.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $RoxFocusOperation_EventAccessor implements EventAccessorInterface {


    /**
     * The maps are static TreeMaps keyed by event name and shared by all instances of this
     * accessor; the getters return these live maps.
     */
    private final static TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private final static TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private final static TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
    private static Call initCall;

    // Handlers are looked up by the "<State>.<EVENT>" name of the event
    static {
        synchronyCalls.put("FocusSettings.GRADIENT_RADIUS", $RoxFocusOperation_EventAccessor::dirtyOnGradientChange);
        synchronyCalls.put("FocusSettings.INTENSITY", $RoxFocusOperation_EventAccessor::dirtyOnIntensityChange);
        synchronyCalls.put("FocusSettings.MODE", $RoxFocusOperation_EventAccessor::dirtyOnModeChange);
        // POSITION is bound to dirtyOnFocusInit, whose body matches the other change handlers, so
        // moving the focus point flags dirty unconditionally.
        synchronyCalls.put("FocusSettings.POSITION", $RoxFocusOperation_EventAccessor::dirtyOnFocusInit);
        initCall = $RoxFocusOperation_EventAccessor::dirtyOnAnyFocusSettingChange;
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

    /**
     * Forwards to the conditional init-time check, not to an unconditional flag, so it marks dirty
     * only when the event set holds an init call for one of the four focus keys.
     */
    public static void markDirtyOnPositionChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnAnyFocusSettingChange(eventSet, instance, reason);
    }

    public static void markDirtyOnModeChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnModeChange(eventSet, instance, reason);
    }

    public static void markDirtyOnGradientChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnGradientChange(eventSet, instance, reason);
    }

    public static void markDirtyOnIntensityChange(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnIntensityChange(eventSet, instance, reason);
    }

    public static void markDirtyOnFocusInit(EventSetInterface eventSet, Object instance, boolean reason) {
        dirtyOnFocusInit(eventSet, instance, reason);
    }

    /**
     * The four change handlers share one body. Each casts the instance and flags it dirty,
     * ignoring both the event set and the flag.
     */
    private static void dirtyOnGradientChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxFocusOperation codeInstance = (RoxFocusOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnIntensityChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxFocusOperation codeInstance = (RoxFocusOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnModeChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxFocusOperation codeInstance = (RoxFocusOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnFocusInit(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxFocusOperation codeInstance = (RoxFocusOperation) instance;
        codeInstance.flagAsDirty();
    }

    private static void dirtyOnAnyFocusSettingChange(EventSetInterface eventSet, Object instance, boolean reason) {
        RoxFocusOperation codeInstance = (RoxFocusOperation) instance;
        // The tests short-circuit from left to right, so the first matching key ends the check.
        // The outcome is the same whichever key matched, and with none present nothing is flagged.
        if (eventSet.hasInitCall("FocusSettings.GRADIENT_RADIUS") || eventSet.hasInitCall("FocusSettings.INTENSITY") || eventSet.hasInitCall("FocusSettings.POSITION") || eventSet.hasInitCall("FocusSettings.MODE")) {
            codeInstance.flagAsDirty();
        }
    }
}
