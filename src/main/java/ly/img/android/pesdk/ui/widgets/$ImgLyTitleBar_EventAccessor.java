/*
 * Routes menu tool events to an ImgLyTitleBar. Entering a tool calls onMenuStateEnter, and leaving
 * a tool, with or without revert, calls onMenuStateLeave. All three keys are main-thread entries,
 * and the other two tables stay empty. The init call posts the same view methods to the main
 * thread for events the event set reports as already flagged.
 */
package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $ImgLyTitleBar_EventAccessor implements EventAccessorInterface {
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
  private static Call initCall = null;

  static {
    mainThreadCalls.put("UiStateMenu.ENTER_TOOL", $ImgLyTitleBar_EventAccessor::dispatchMenuEnter);
    mainThreadCalls.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", $ImgLyTitleBar_EventAccessor::dispatchMenuLeaveRevert);
    mainThreadCalls.put("UiStateMenu.LEAVE_TOOL", $ImgLyTitleBar_EventAccessor::dispatchMenuLeave);
    initCall = $ImgLyTitleBar_EventAccessor::dispatchMenuInitCalls;
  }

  /**
   * This handler has the same effect as dispatchMenuLeave, so the title bar is not told whether
   * the tool was reverted.
   */
  public static void dispatchMenuLeaveRevert(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((ImgLyTitleBar) target).onMenuStateLeave();
  }

  public static void dispatchMenuEnter(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((ImgLyTitleBar) target).onMenuStateEnter();
  }

  public static void dispatchMenuInitCalls(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    // A target that is not an ImgLyTitleBar throws ClassCastException here, before anything is
    // posted.
    final ImgLyTitleBar object = (ImgLyTitleBar) target;
    // If enter and a leave key are both flagged, two runnables are posted, and the enter runnable
    // is posted first.
    if(eventSet.hasInitCall("UiStateMenu.ENTER_TOOL")) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          object.onMenuStateEnter();
        }
      });
    }
    // The two leave keys share one check, so onMenuStateLeave is posted once even when both are
    // flagged.
    if(eventSet.hasInitCall("UiStateMenu.LEAVE_TOOL") || eventSet.hasInitCall("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          object.onMenuStateLeave();
        }
      });
    }
  }

  public static void dispatchMenuLeave(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((ImgLyTitleBar) target).onMenuStateLeave();
  }

  @NonNull
  @Override
  public Call getInitCall() {
    return initCall;
  }

  @NonNull
  @Override
  public Map<String, Call> getMainThreadCalls() {
    // The same static map is returned on every call, whichever instance is asked.
    return mainThreadCalls;
  }

  @NonNull
  @Override
  public Map<String, Call> getSynchronyCalls() {
    return synchronyCalls;
  }

  @NonNull
  @Override
  public Map<String, Call> getWorkerThreadCalls() {
    return workerThreadCalls;
  }
}
