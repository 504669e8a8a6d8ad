/*
 * Connects editor events to an AcceptTextButton. Four event names map to main-thread Call objects
 * alongside a separate init Call, and the getters expose these tables. The image-source event
 * hands the current LoadState to onImageBroken, while the three menu events schedule the shared
 * onToolChanged timeout callback. runInitCalls posts both reactions to the main thread when the
 * event set reports matching init calls. The public wrappers cast the untyped target before
 * delegating.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $AcceptTextButton_EventAccessor implements EventAccessorInterface {
	/**
	 * No entries are ever put here, so getSynchronyCalls yields an empty map.
	 */
	private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();

	private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
	/**
	 * Likewise left empty: all handlers are registered for the main thread.
	 */
	private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();

	private static Call initCall = null;

	/**
	 * A TimeOutCallback object that shares its name with the private onToolChanged method. All
	 * three schedule methods and runInitCalls pass this one object to setTimeOut.
	 */
	static final EventSetInterface.TimeOutCallback onToolChanged = new AcceptTextButtonToolChangedCallback(0);

	static {
		initCall = new AcceptTextButtonInitCall(0);
		mainThreadCalls.put("LoadState.SOURCE_INFO", new AcceptTextButtonImageBrokenCall(0));
		mainThreadCalls.put("UiStateMenu.ENTER_TOOL", new AcceptTextButtonEnterToolCall(0));
		mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", new AcceptTextButtonLeaveAndRevertToolCall(0));
		mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", new AcceptTextButtonLeaveToolCall(0));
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

	private static void onToolChanged(EventSetInterface set, AcceptTextButton me) {
		me.onToolChanged();
	}

	/**
	 * The LoadState is fetched from the event set at the moment the event is handled.
	 * fromSynchronize is ignored.
	 */
	private static void onImageBroken(EventSetInterface set, AcceptTextButton me, boolean fromSynchronize) {
		me.onImageBroken(set.getStateModel(LoadState.class));
	}

	/**
	 * Schedules rather than applies: the event set will invoke onToolChanged for this button after
	 * a timeout of 30. scheduleRevertTimeOut and scheduleLeaveTimeOut have the same body.
	 */
	private static void scheduleTimeOut(EventSetInterface set, AcceptTextButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $AcceptTextButton_EventAccessor.onToolChanged);
	}

	private static void scheduleRevertTimeOut(EventSetInterface set, AcceptTextButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $AcceptTextButton_EventAccessor.onToolChanged);
	}

	private static void scheduleLeaveTimeOut(EventSetInterface set, AcceptTextButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $AcceptTextButton_EventAccessor.onToolChanged);
	}

	/**
	 * Checks which events the set holds as init calls and posts the matching reaction to the main
	 * thread. The fromSynchronize flag is ignored.
	 */
	private static void runInitCalls(EventSetInterface set, AcceptTextButton me, boolean fromSynchronize) {
		boolean find = set.hasInitCall("LoadState.SOURCE_INFO");
		if (find) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// LoadState is read when the runnable executes on the main thread, not when it
					// is posted.
					me.onImageBroken(set.getStateModel(LoadState.class));
				}
			});
		}
		// Uses || so hasInitCall stops at the first match, and one scheduled timeout covers all
		// three menu events.
		find = set.hasInitCall("UiStateMenu.ENTER_TOOL")
				|| set.hasInitCall("UiStateMenu.LEAVE_TOOL")
				|| set.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL");
		if (find) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					set.setTimeOut(30, me, $AcceptTextButton_EventAccessor.onToolChanged);
				}
			});
		}
	}

	public static void setToolChangedTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptTextButton_EventAccessor.scheduleTimeOut(set, (AcceptTextButton) me, workerThread);
	}

	public static void setToolChangedLeaveTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptTextButton_EventAccessor.scheduleLeaveTimeOut(set, (AcceptTextButton) me, workerThread);
	}

	/**
	 * A two-argument bridge that matches the private onToolChanged, which takes no thread flag.
	 * The cast fails with ClassCastException for any other target type.
	 */
	public static void callOnToolChanged(EventSetInterface set, Object me) {
		$AcceptTextButton_EventAccessor.onToolChanged(set, (AcceptTextButton) me);
	}

	/**
	 * Despite its name, this runs runInitCalls on the caller's thread; only the work it posts
	 * lands on the main thread.
	 */
	public static void runInitCallsOnMainThread(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptTextButton_EventAccessor.runInitCalls(set, (AcceptTextButton) me, workerThread);
	}

	public static void setToolChangedRevertTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptTextButton_EventAccessor.scheduleRevertTimeOut(set, (AcceptTextButton) me, workerThread);
	}

	public static void callOnImageBroken(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptTextButton_EventAccessor.onImageBroken(set, (AcceptTextButton) me, workerThread);
	}
}
