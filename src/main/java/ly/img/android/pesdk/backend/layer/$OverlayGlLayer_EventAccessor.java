/*
 * Connects overlay-related editor events to an OverlayGlLayer, all through the synchronous table;
 * the main-thread and worker tables stay empty. Intensity and blend-mode changes call
 * onRenderNeededEvent. Backdrop changes, reverted state and export done call onCacheInvalidEvent.
 * The init call checks which of these the event set flags as init calls and runs each handler at
 * most once, render first, then cache invalidation. Every dispatcher casts its target to
 * OverlayGlLayer.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $OverlayGlLayer_EventAccessor implements EventAccessorInterface {

	private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
	private static final TreeMap<String, Call> mainThreadCalls;
	private static final TreeMap<String, Call> workerThreadCalls;
	private static Call initCall;

	static {
		// Init Synchrony Calls
		synchronyCalls.put("EditorSaveState.EXPORT_DONE", $OverlayGlLayer_EventAccessor::dispatchCacheInvalidOnExport);
		// Backdrop, revert and export all share the cache-invalidation handler.
		synchronyCalls.put("OverlaySettings.BACKDROP", $OverlayGlLayer_EventAccessor::dispatchCacheInvalidOnBackdrop);
		// Blend mode and intensity share the render-needed handler.
		synchronyCalls.put("OverlaySettings.BLEND_MODE", $OverlayGlLayer_EventAccessor::dispatchRenderNeededOnBlendMode);
		synchronyCalls.put("OverlaySettings.INTENSITY", $OverlayGlLayer_EventAccessor::dispatchRenderNeededOnIntensity);
		synchronyCalls.put("OverlaySettings.STATE_REVERTED", $OverlayGlLayer_EventAccessor::dispatchCacheInvalidOnRevert);

		// Init Main Thread events
		mainThreadCalls = new TreeMap<>();


		// Init Worker Thread events
		workerThreadCalls = new TreeMap<>();


		// Init initCall
		initCall = $OverlayGlLayer_EventAccessor::dispatchOverlayInitCall;
	}

	/**
	 * Export completion invalidates the cached overlay, the same as a backdrop change.
	 */
	private static void runCacheInvalidOnExport(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((OverlayGlLayer) object).onCacheInvalidEvent();
	}

	public static void dispatchCacheInvalidOnExport(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runCacheInvalidOnExport(eventSet, object, executeSynchronous);
	}


	private static void runCacheInvalidOnRevert(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((OverlayGlLayer) object).onCacheInvalidEvent();
	}

	public static void dispatchCacheInvalidOnRevert(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runCacheInvalidOnRevert(eventSet, object, executeSynchronous);
	}


	/**
	 * A blend-mode change asks for a new render without invalidating the cache.
	 */
	private static void runRenderNeededOnBlendMode(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((OverlayGlLayer) object).onRenderNeededEvent();
	}

	public static void dispatchRenderNeededOnBlendMode(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runRenderNeededOnBlendMode(eventSet, object, executeSynchronous);
	}


	private static void runCacheInvalidOnBackdrop(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((OverlayGlLayer) object).onCacheInvalidEvent();
	}

	public static void dispatchCacheInvalidOnBackdrop(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runCacheInvalidOnBackdrop(eventSet, object, executeSynchronous);
	}


	/**
	 * Intensity also only asks for a new render.
	 */
	private static void runRenderNeededOnIntensity(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((OverlayGlLayer) object).onRenderNeededEvent();
	}

	public static void dispatchRenderNeededOnIntensity(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runRenderNeededOnIntensity(eventSet, object, executeSynchronous);
	}




	// Call that Dispatches all init calls from current state
	private static void runOverlayInit(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		final OverlayGlLayer overlayGlLayer = (OverlayGlLayer) object;
		// Example: if both INTENSITY and BLEND_MODE are flagged, onRenderNeededEvent runs once.
		if (eventSet.hasInitCall("OverlaySettings.INTENSITY") ||
				eventSet.hasInitCall("OverlaySettings.BLEND_MODE")) {
			overlayGlLayer.onRenderNeededEvent();
		}

		// Any one of the three cache events is enough; the handler still runs only once.
		if (eventSet.hasInitCall("OverlaySettings.STATE_REVERTED") ||
				eventSet.hasInitCall("OverlaySettings.BACKDROP") ||
				eventSet.hasInitCall("EditorSaveState.EXPORT_DONE")) {
			overlayGlLayer.onCacheInvalidEvent();
		}
	}

	public static void dispatchOverlayInitCall(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runOverlayInit(eventSet, object, executeSynchronous);
	}


	@Override
	@NonNull
	public Map<String, Call> getSynchronyCalls() {
		// Returns the shared static map with the five overlay-related keys.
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
		// Empty; no overlay event runs on a worker thread.
		return workerThreadCalls;
	}

	@Override
	@NonNull
	public Call getInitCall() {
		// Replays flagged overlay state when the layer is attached.
		return initCall;
	}

}
