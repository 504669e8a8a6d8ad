/*
 * Connects editor events to a CancelTextButton. The static block fills mainThreadCalls with Calls
 * for entering a tool, leaving it and leaving with revert, and sets the init Call that the getters
 * expose. Each of these events only schedules the shared onToolChanged timeout callback, and
 * CancelTextButton.onToolChanged runs when that timeout fires. runInitCalls posts the same
 * scheduling to the main thread when the event set reports any of the three as an init call.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $CancelTextButton_EventAccessor implements EventAccessorInterface {
	/**
	 * No code here adds entries, so getSynchronyCalls always hands back an empty map.
	 */
	private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();

	private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
	/**
	 * Left empty as well; the three handlers are all main-thread calls.
	 */
	private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();

	private static Call initCall = null;

	/**
	 * The one callback object passed to every setTimeOut in this class. It shares its name with
	 * the private two-argument onToolChanged method.
	 */
	static final EventSetInterface.TimeOutCallback onToolChanged = new CancelTextButtonToolChangedCallback(0);

	static {
		initCall = new CancelTextButtonInitCall(0);
		mainThreadCalls.put("UiStateMenu.ENTER_TOOL", new CancelTextButtonEnterToolCall(0));
		mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", new CancelTextButtonLeaveAndRevertToolCall(0));
		mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", new CancelTextButtonLeaveToolCall(0));
	}

	@NonNull
	@Override
	public Call getInitCall() {
		return initCall;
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

	/**
	 * Only the button is used; the event set argument is not read.
	 */
	private static void onToolChanged(EventSetInterface set, CancelTextButton me) {
		me.onToolChanged();
	}

	/**
	 * Defers the reaction: the event set calls onToolChanged for this button after a timeout of
	 * 30. The revert and leave variants below do exactly the same.
	 */
	private static void scheduleTimeOut(EventSetInterface set, CancelTextButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $CancelTextButton_EventAccessor.onToolChanged);
	}

	private static void scheduleRevertTimeOut(EventSetInterface set, CancelTextButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $CancelTextButton_EventAccessor.onToolChanged);
	}

	private static void scheduleLeaveTimeOut(EventSetInterface set, CancelTextButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $CancelTextButton_EventAccessor.onToolChanged);
	}

	private static void runInitCalls(EventSetInterface set, CancelTextButton me, boolean fromSynchronize) {
		// Short-circuit evaluation stops at the first event found, so at most one scheduling
		// runnable is posted per call.
		boolean find = set.hasInitCall("UiStateMenu.ENTER_TOOL")
				|| set.hasInitCall("UiStateMenu.LEAVE_TOOL")
				|| set.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL");
		if (find) {
			// Posting keeps setTimeOut on the main thread even when runInitCalls is entered from
			// another thread.
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					set.setTimeOut(30, me, $CancelTextButton_EventAccessor.onToolChanged);
				}
			});
		}
	}

	/**
	 * Has no thread flag, matching the private method the timeout callback reaches. The cast
	 * throws ClassCastException if the target is not a CancelTextButton.
	 */
	public static void callOnToolChanged(EventSetInterface set, Object me) {
		$CancelTextButton_EventAccessor.onToolChanged(set, (CancelTextButton) me);
	}

	public static void setToolChangedTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$CancelTextButton_EventAccessor.scheduleTimeOut(set, (CancelTextButton) me, workerThread);
	}

	public static void setToolChangedLeaveTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$CancelTextButton_EventAccessor.scheduleLeaveTimeOut(set, (CancelTextButton) me, workerThread);
	}

	public static void setToolChangedRevertTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$CancelTextButton_EventAccessor.scheduleRevertTimeOut(set, (CancelTextButton) me, workerThread);
	}

	/**
	 * Calls runInitCalls directly on the current thread; only the posted runnable runs on the main
	 * thread.
	 */
	public static void runInitCallsOnMainThread(EventSetInterface set, Object me, boolean workerThread) {
		$CancelTextButton_EventAccessor.runInitCalls(set, (CancelTextButton) me, workerThread);
	}
}
