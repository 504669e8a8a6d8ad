/*
 * Connects editor events to a CancelButton. Three tool-menu event names map to main-thread Call
 * objects, alongside a separate init Call, and the getters expose these tables. Each menu event
 * schedules the shared onToolChanged timeout callback instead of updating the button at once, so
 * the button reacts later through CancelButton.onToolChanged. runInitCalls posts the same
 * scheduling to the main thread when any of those events is an init call.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $CancelButton_EventAccessor implements EventAccessorInterface {
	/**
	 * Never filled in this class, so getSynchronyCalls returns it empty.
	 */
	private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();

	private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
	/**
	 * Also left empty: every handler is registered for the main thread.
	 */
	private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();

	private static Call initCall = null;

	/**
	 * A single callback object handed to every setTimeOut call here. Its name matches the private
	 * onToolChanged method, which Java permits.
	 */
	static final EventSetInterface.TimeOutCallback onToolChanged = new CancelButtonToolChangedCallback(0);

	static {
		initCall = new CancelButtonInitCall(0);
		mainThreadCalls.put("UiStateMenu.ENTER_TOOL", new CancelButtonEnterToolCall(0));
		mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", new CancelButtonLeaveAndRevertToolCall(0));
		mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", new CancelButtonLeaveToolCall(0));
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
	 * Reached through the timeout callback; the event set argument is not read.
	 */
	private static void onToolChanged(EventSetInterface set, CancelButton me) {
		me.onToolChanged();
	}

	/**
	 * Asks the event set to run onToolChanged for this button after a timeout of 30. The two
	 * methods below share this body, and fromSynchronize is unused.
	 */
	private static void scheduleTimeOut(EventSetInterface set, CancelButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $CancelButton_EventAccessor.onToolChanged);
	}

	private static void scheduleRevertTimeOut(EventSetInterface set, CancelButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $CancelButton_EventAccessor.onToolChanged);
	}

	private static void scheduleLeaveTimeOut(EventSetInterface set, CancelButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $CancelButton_EventAccessor.onToolChanged);
	}

	private static void runInitCalls(EventSetInterface set, CancelButton me, boolean fromSynchronize) {
		// Short-circuit OR: the first registered menu event settles it, and only one timeout is
		// posted.
		boolean find = set.hasInitCall("UiStateMenu.ENTER_TOOL")
				|| set.hasInitCall("UiStateMenu.LEAVE_TOOL")
				|| set.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL");
		if (find) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					set.setTimeOut(30, me, $CancelButton_EventAccessor.onToolChanged);
				}
			});
		}
	}

	/**
	 * Runs runInitCalls on the caller's thread; only the scheduled work is posted to the main
	 * thread. The cast throws ClassCastException if the target is not a CancelButton.
	 */
	public static void runInitCallsOnMainThread(EventSetInterface set, Object me, boolean workerThread) {
		$CancelButton_EventAccessor.runInitCalls(set, (CancelButton) me, workerThread);
	}

	public static void callOnToolChanged(EventSetInterface set, Object me) {
		$CancelButton_EventAccessor.onToolChanged(set, (CancelButton) me);
	}

	public static void setToolChangedLeaveTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$CancelButton_EventAccessor.scheduleLeaveTimeOut(set, (CancelButton) me, workerThread);
	}

	public static void setToolChangedRevertTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$CancelButton_EventAccessor.scheduleRevertTimeOut(set, (CancelButton) me, workerThread);
	}

	public static void setToolChangedTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$CancelButton_EventAccessor.scheduleTimeOut(set, (CancelButton) me, workerThread);
	}
}
