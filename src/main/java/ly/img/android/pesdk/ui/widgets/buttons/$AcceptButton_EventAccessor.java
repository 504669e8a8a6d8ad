/*
 * Connects editor events to an AcceptButton. The static block registers four event names with Call
 * objects in mainThreadCalls and sets the init Call, and the getters hand these tables to the
 * event system. The handlers either pass the current LoadState to onImageBroken or ask the event
 * set to run the shared onToolChanged timeout callback for this button. runInitCalls replays both
 * reactions for events the set reports as init calls. The public static methods cast the untyped
 * target before delegating.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $AcceptButton_EventAccessor implements EventAccessorInterface {
	/**
	 * Nothing in this class adds entries, so getSynchronyCalls returns it empty.
	 */
	private static final TreeMap<String, Call> synchronyCalls = new TreeMap<String, Call>();

	private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<String, Call>();
	/**
	 * Also never filled here: every handler registered below goes into mainThreadCalls.
	 */
	private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<String, Call>();

	private static Call initCall = null;

	/**
	 * This field shares the name onToolChanged with the private method below, which Java allows
	 * because fields and methods are kept apart. The schedule methods pass this field, the
	 * callback object, to setTimeOut.
	 */
	static final EventSetInterface.TimeOutCallback onToolChanged = new AcceptButtonToolChangedCallback(0);

	static {
		// Keys are event names in a TreeMap, so putting the same key again would replace the
		// earlier Call.
		initCall = new AcceptButtonInitCall(0);
		mainThreadCalls.put("LoadState.SOURCE_INFO", new AcceptButtonImageBrokenCall(0));
		mainThreadCalls.put("UiStateMenu.ENTER_TOOL", new AcceptButtonEnterToolCall(0));
		mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", new AcceptButtonLeaveAndRevertToolCall(0));
		mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", new AcceptButtonLeaveToolCall(0));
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

	private static void onToolChanged(EventSetInterface set, AcceptButton me) {
		me.onToolChanged();
	}

	/**
	 * Looks up the LoadState from the event set on each call. fromSynchronize is not read.
	 */
	private static void onImageBroken(EventSetInterface set, AcceptButton me, boolean fromSynchronize) {
		me.onImageBroken(set.getStateModel(LoadState.class));
	}

	/**
	 * Defers the update: it asks the event set to call onToolChanged for this button after a
	 * timeout of 30. The two methods below have the same body.
	 */
	private static void scheduleTimeOut(EventSetInterface set, AcceptButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $AcceptButton_EventAccessor.onToolChanged);
	}

	private static void scheduleRevertTimeOut(EventSetInterface set, AcceptButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $AcceptButton_EventAccessor.onToolChanged);
	}

	private static void scheduleLeaveTimeOut(EventSetInterface set, AcceptButton me, boolean fromSynchronize) {
		set.setTimeOut(30, me, $AcceptButton_EventAccessor.onToolChanged);
	}

	private static void runInitCalls(EventSetInterface set, AcceptButton me, boolean fromSynchronize) {
		// Each branch posts its work through ThreadUtils.runOnMainThread rather than calling the
		// button directly.
		boolean find = set.hasInitCall("LoadState.SOURCE_INFO");
		if (find) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					me.onImageBroken(set.getStateModel(LoadState.class));
				}
			});
		}
		// Short-circuit OR: any one of the three menu events is enough, and the timeout is
		// scheduled once however many are present.
		find = set.hasInitCall("UiStateMenu.ENTER_TOOL")
				|| set.hasInitCall("UiStateMenu.LEAVE_TOOL")
				|| set.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL");
		if (find) {
			ThreadUtils.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					set.setTimeOut(30, me, $AcceptButton_EventAccessor.onToolChanged);
				}
			});
		}
	}

	/**
	 * The cast throws ClassCastException if me is not an AcceptButton. The same holds for every
	 * wrapper below.
	 */
	public static void callOnImageBroken(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptButton_EventAccessor.onImageBroken(set, (AcceptButton) me, workerThread);
	}

	public static void callOnToolChanged(EventSetInterface set, Object me) {
		$AcceptButton_EventAccessor.onToolChanged(set, (AcceptButton) me);
	}

	public static void setToolChangedTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptButton_EventAccessor.scheduleTimeOut(set, (AcceptButton) me, workerThread);
	}

	public static void setToolChangedRevertTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptButton_EventAccessor.scheduleRevertTimeOut(set, (AcceptButton) me, workerThread);
	}

	/**
	 * Despite its name, this calls runInitCalls on the caller's thread; only the work it posts
	 * runs on the main thread.
	 */
	public static void runInitCallsOnMainThread(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptButton_EventAccessor.runInitCalls(set, (AcceptButton) me, workerThread);
	}

	public static void setToolChangedLeaveTimeOut(EventSetInterface set, Object me, boolean workerThread) {
		$AcceptButton_EventAccessor.scheduleLeaveTimeOut(set, (AcceptButton) me, workerThread);
	}
}
