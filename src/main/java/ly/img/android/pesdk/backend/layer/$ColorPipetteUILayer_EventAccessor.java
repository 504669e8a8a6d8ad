/*
 * Connects editor events to a ColorPipetteUILayer. Static tables map event names to dispatch
 * functions, and the accessor methods hand those tables to the event system. Only
 * "EditorShowState.IMAGE_RECT" has a handler, registered in the synchronous table; the main-thread
 * and worker-thread tables stay empty. The init call replays that same handler, but only when the
 * event set flags IMAGE_RECT as an init call. Every dispatch casts its target to
 * ColorPipetteUILayer.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

public class $ColorPipetteUILayer_EventAccessor implements EventAccessorInterface {

	/**
	 * Keys are event names of the form "Class.FIELD"; the maps are filled once in the static
	 * block.
	 */
	private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
	private static final TreeMap<String, Call> mainThreadCalls;
	private static final TreeMap<String, Call> workerThreadCalls;
	private static Call initCall;

	static {
		// Init Synchrony Calls
		synchronyCalls.put("EditorShowState.IMAGE_RECT", $ColorPipetteUILayer_EventAccessor::dispatchPreviewRect);

		// Init Main Thread events
		mainThreadCalls = new TreeMap<>();


		// Init Worker Thread events
		workerThreadCalls = new TreeMap<>();


		// Init initCall
		initCall = $ColorPipetteUILayer_EventAccessor::dispatchPreviewRectOnInit;
	}

	/**
	 * Passes the event set's current EditorShowState model to the layer.
	 */
	private static void runPreviewRect(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((ColorPipetteUILayer) object).onPreviewRect(eventSet.getStateModel(EditorShowState.class));
	}

	public static void dispatchPreviewRect(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runPreviewRect(eventSet, object, executeSynchronous);
	}


	private static void runPreviewRectOnInit(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		ColorPipetteUILayer typedObj = (ColorPipetteUILayer) object;
		// If IMAGE_RECT is not flagged, the init call does nothing.
		if (eventSet.hasInitCall("EditorShowState.IMAGE_RECT")) {
			typedObj.onPreviewRect(eventSet.getStateModel(EditorShowState.class));
		}
	}

	public static void dispatchPreviewRectOnInit(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runPreviewRectOnInit(eventSet, object, executeSynchronous);
	}


	@Override
	@NonNull
	public Map<String, Call> getSynchronyCalls() {
		// Returns the shared static map itself, not a copy.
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
		// Replays preview-rect handling when the layer is first attached.
		return initCall;
	}

}
