/*
 * Connects editor events to a FrameGlLayer, all through the synchronous table; the main-thread and
 * worker tables stay empty. The events lead to two reactions. Aspect, crop translation and frame
 * opacity call onLayerDirty. Export done, frame config and frame scale call onSettingsChangeEvent.
 * A crop rect change calls both, dirty first. The init call sorts the flagged init events into the
 * same two groups, so each reaction runs at most once per init however many of its events are
 * flagged. Every dispatcher casts its target to FrameGlLayer.
 */
package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public class $FrameGlLayer_EventAccessor implements EventAccessorInterface {

	private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
	private static final TreeMap<String, Call> mainThreadCalls;
	private static final TreeMap<String, Call> workerThreadCalls;
	private static Call initCall;

	static {
		// Init Synchrony Calls
		synchronyCalls.put("EditorSaveState.EXPORT_DONE", $FrameGlLayer_EventAccessor::dispatchSettingsChangeOnExport);
		// A frame config change needs new settings, not just a redraw.
		synchronyCalls.put("FrameSettings.FRAME_CONFIG", $FrameGlLayer_EventAccessor::dispatchSettingsChangeOnFrameConfig);
		// Opacity only marks the layer dirty; the frame settings are not rebuilt.
		synchronyCalls.put("FrameSettings.FRAME_OPACITY", $FrameGlLayer_EventAccessor::dispatchLayerDirtyOnOpacity);
		// Scale changes are treated like config changes.
		synchronyCalls.put("FrameSettings.FRAME_SCALE", $FrameGlLayer_EventAccessor::dispatchSettingsChangeOnFrameScale);
		// Aspect changes only mark the layer dirty.
		synchronyCalls.put("TransformSettings.ASPECT", $FrameGlLayer_EventAccessor::dispatchLayerDirtyOnAspect);
		// A crop rect change is the only event that triggers both reactions.
		synchronyCalls.put("TransformSettings.CROP_RECT", $FrameGlLayer_EventAccessor::dispatchCropRectChanged);
		// Translating the crop only marks the layer dirty.
		synchronyCalls.put("TransformSettings.CROP_RECT_TRANSLATE", $FrameGlLayer_EventAccessor::dispatchLayerDirtyOnCropTranslate);

		// Init Main Thread events
		mainThreadCalls = new TreeMap<>();


		// Init Worker Thread events
		workerThreadCalls = new TreeMap<>();


		// Init initCall
		initCall = $FrameGlLayer_EventAccessor::dispatchFrameInitCall;
	}

	/**
	 * Export completion reuses the settings-change handler.
	 */
	private static void runSettingsChangeOnExport(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FrameGlLayer) object).onSettingsChangeEvent();
	}

	public static void dispatchSettingsChangeOnExport(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runSettingsChangeOnExport(eventSet, object, executeSynchronous);
	}


	private static void runSettingsChangeOnFrameConfig(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FrameGlLayer) object).onSettingsChangeEvent();
	}

	public static void dispatchSettingsChangeOnFrameConfig(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runSettingsChangeOnFrameConfig(eventSet, object, executeSynchronous);
	}


	private static void runSettingsChangeOnFrameScale(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FrameGlLayer) object).onSettingsChangeEvent();
	}

	public static void dispatchSettingsChangeOnFrameScale(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runSettingsChangeOnFrameScale(eventSet, object, executeSynchronous);
	}


	private static void runLayerDirtyOnAspect(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FrameGlLayer) object).onLayerDirty();
	}

	public static void dispatchLayerDirtyOnAspect(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runLayerDirtyOnAspect(eventSet, object, executeSynchronous);
	}


	private static void runCropRectChanged(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		FrameGlLayer frameGlLayer = (FrameGlLayer) object;
		// onLayerDirty comes before onSettingsChangeEvent; the init call keeps the same order when
		// CROP_RECT is flagged.
		frameGlLayer.onLayerDirty();
		frameGlLayer.onSettingsChangeEvent();
	}

	public static void dispatchCropRectChanged(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runCropRectChanged(eventSet, object, executeSynchronous);
	}


	private static void runLayerDirtyOnCropTranslate(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FrameGlLayer) object).onLayerDirty();
	}

	public static void dispatchLayerDirtyOnCropTranslate(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runLayerDirtyOnCropTranslate(eventSet, object, executeSynchronous);
	}


	private static void runLayerDirtyOnOpacity(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		((FrameGlLayer) object).onLayerDirty();
	}

	public static void dispatchLayerDirtyOnOpacity(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runLayerDirtyOnOpacity(eventSet, object, executeSynchronous);
	}




	// Call that Dispatches all init calls from current state
	private static void runFrameInitCall(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		final FrameGlLayer frameGlLayer = (FrameGlLayer) object;
		// Example: with ASPECT and FRAME_OPACITY both flagged, onLayerDirty runs once.
		if (eventSet.hasInitCall("TransformSettings.ASPECT") ||
				eventSet.hasInitCall("TransformSettings.CROP_RECT") ||
				eventSet.hasInitCall("TransformSettings.CROP_RECT_TRANSLATE") ||
				eventSet.hasInitCall("FrameSettings.FRAME_OPACITY")) {
			frameGlLayer.onLayerDirty();
		}

		// CROP_RECT is in both groups, so a flagged crop rect produces both calls at init, as
		// runCropRectChanged does for live events.
		if (eventSet.hasInitCall("FrameSettings.FRAME_SCALE") ||
				eventSet.hasInitCall("FrameSettings.FRAME_CONFIG") ||
				eventSet.hasInitCall("TransformSettings.CROP_RECT") ||
				eventSet.hasInitCall("EditorSaveState.EXPORT_DONE")) {
			frameGlLayer.onSettingsChangeEvent();
		}
	}

	public static void dispatchFrameInitCall(EventSetInterface eventSet, Object object, boolean executeSynchronous) {
		runFrameInitCall(eventSet, object, executeSynchronous);
	}


	@Override
	@NonNull
	public Map<String, Call> getSynchronyCalls() {
		// Returns the shared static map that holds all seven event keys.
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
		// Empty; this layer has no worker-thread events.
		return workerThreadCalls;
	}

	@Override
	@NonNull
	public Call getInitCall() {
		// Runs when the layer is attached, replaying state changes that are already flagged.
		return initCall;
	}

}
