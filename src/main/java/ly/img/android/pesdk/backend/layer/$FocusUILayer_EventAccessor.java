/*
 * Connects editor events to a FocusUILayer. The transformation event is in the synchronous table
 * and hands over the EditorShowState model. The four focus-settings events are in the main-thread
 * table and call handlers that take no arguments; the worker table is empty. The init call checks
 * which of these events the event set flags as init calls and replays the matching handlers. It
 * runs the transformation update directly and hands the focus handlers to
 * ThreadUtils.runOnMainThread. Every dispatch casts its target to FocusUILayer.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $FocusUILayer_EventAccessor implements EventAccessorInterface {

	private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
	private static final TreeMap<String, Call> mainThreadCalls;
	private static final TreeMap<String, Call> workerThreadCalls;
	private static Call initCall;

	static {
		// Init Synchrony Calls
		synchronyCalls.put("EditorShowState.TRANSFORMATION", $FocusUILayer_EventAccessor::dispatchTransformationUpdated);

		// Init Main Thread events
		mainThreadCalls = new TreeMap<>();
		// Gradient radius and position both end in onFocusAdjust.
		mainThreadCalls.put("FocusSettings.GRADIENT_RADIUS", $FocusUILayer_EventAccessor::dispatchFocusAdjust);
		mainThreadCalls.put("FocusSettings.INTENSITY", $FocusUILayer_EventAccessor::dispatchFocusIntensityChanged);
		mainThreadCalls.put("FocusSettings.MODE", $FocusUILayer_EventAccessor::dispatchFocusModeChanged);
		// POSITION is bound to the OnInit-named dispatcher, which calls the same onFocusAdjust as
		// the radius event.
		mainThreadCalls.put("FocusSettings.POSITION", $FocusUILayer_EventAccessor::dispatchFocusAdjustOnInit);


		// Init Worker Thread events
		workerThreadCalls = new TreeMap<>();
		// Init initCall
		initCall = $FocusUILayer_EventAccessor::dispatchFocusInit;
	}

	/**
	 * Passes the current EditorShowState model so the layer can follow view transformations.
	 */
	private static void runTransformationUpdated(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FocusUILayer) object).onTransformationUpdated(eventSet.getStateModel(EditorShowState.class));
	}

	public static void dispatchTransformationUpdated(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runTransformationUpdated(eventSet, object, executeSynchronous);
	}


	private static void runFocusModeChanged(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FocusUILayer) object).onFocusModeChanged();
	}

	public static void dispatchFocusModeChanged(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runFocusModeChanged(eventSet, object, executeSynchronous);
	}


	private static void runFocusIntensityChanged(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FocusUILayer) object).onFocusIntensityChanged();
	}

	public static void dispatchFocusIntensityChanged(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runFocusIntensityChanged(eventSet, object, executeSynchronous);
	}


	private static void runFocusAdjust(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FocusUILayer) object).onFocusAdjust();
	}

	public static void dispatchFocusAdjust(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runFocusAdjust(eventSet, object, executeSynchronous);
	}


	/**
	 * Same body as runFocusAdjust; this one serves the POSITION event.
	 */
	private static void runFocusAdjustOnInit(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FocusUILayer) object).onFocusAdjust();
	}

	public static void dispatchFocusAdjustOnInit(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runFocusAdjustOnInit(eventSet, object, executeSynchronous);
	}




	// Call that Dispatches all init calls from current state
	private static void runFocusInit(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		// Declared final so the anonymous Runnables below can capture it.
		final FocusUILayer focusUILayer = (FocusUILayer) object;
		// Runs on the calling thread, unlike the focus branches, matching its place in the
		// synchronous table.
		if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
			focusUILayer.onTransformationUpdated(eventSet.getStateModel(EditorShowState.class));
		}
		if (eventSet.hasInitCall("FocusSettings.MODE")) {
			// Handed to the main thread, matching where FocusSettings events are registered.
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					focusUILayer.onFocusModeChanged();
				}
			});
		}
		// Radius and position share one call, so when both are flagged the layer adjusts only once
		// at init.
		if (eventSet.hasInitCall("FocusSettings.GRADIENT_RADIUS") || eventSet.hasInitCall("FocusSettings.POSITION")) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					focusUILayer.onFocusAdjust();
				}
			});
		}
		// Intensity is replayed separately, also on the main thread.
		if (eventSet.hasInitCall("FocusSettings.INTENSITY")) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					focusUILayer.onFocusIntensityChanged();
				}
			});
		}
	}

	public static void dispatchFocusInit(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runFocusInit(eventSet, object, executeSynchronous);
	}


	@Override
	@NonNull
	public Map<String, Call> getSynchronyCalls() {
		// Holds only the transformation event.
		return synchronyCalls;
	}

	@Override
	@NonNull
	public Map<String, Call> getMainThreadCalls() {
		// Holds the four FocusSettings keys.
		return mainThreadCalls;
	}

	@Override
	@NonNull
	public Map<String, Call> getWorkerThreadCalls() {
		// Empty; no focus event is handled on a worker thread.
		return workerThreadCalls;
	}

	@Override
	@NonNull
	public Call getInitCall() {
		return initCall;
	}

}
