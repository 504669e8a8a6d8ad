/*
 * Routes the UiStateMenu.TOOL_STACK_CHANGED event to UiState.setToolState, passing the current
 * UiStateMenu model. The one handler is registered in synchronyCalls; the main-thread and
 * worker-thread maps stay empty. The init replay, dispatchInitCalls, checks whether the event set
 * holds an init call for that event and then calls setToolState directly on the calling thread,
 * without posting anything to another thread.
 */
package ly.img.android.pesdk.ui.model.state;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Event accessor of UiState: its @OnEvent handler, as the other accessors hold theirs. */
public class $UiState_EventAccessor implements EventAccessorInterface {
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
  private static final Call initCall = $UiState_EventAccessor::dispatchInitCalls;

  static {
    synchronyCalls.put("UiStateMenu.TOOL_STACK_CHANGED", $UiState_EventAccessor::dispatchToolStackChanged);
  }

  public static void dispatchToolStackChanged(EventSetInterface eventSet, Object target, boolean isRevert) {
    // ignoreReverts = true
    if (isRevert) return;
    ((UiState) target).setToolState(eventSet.getStateModel(UiStateMenu.class));
  }

  /**
   * Unlike dispatchToolStackChanged, this runs even when isRevert is true, because the flag is
   * never read here.
   */
  public static void dispatchInitCalls(EventSetInterface eventSet, Object target, boolean isRevert) {
    if (eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
      ((UiState) target).setToolState(eventSet.getStateModel(UiStateMenu.class));
    }
  }

  @NonNull
  @Override
  public Call getInitCall() {
    return initCall;
  }

  @NonNull
  @Override
  public Map<String, Call> getMainThreadCalls() {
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
