/*
 * Routes the TOOL_STACK_CHANGED menu event to a ToolContainer's onToolStackChanged, passing the
 * current UiStateMenu model. The key is a main-thread entry, and the other two tables stay empty.
 * Replay of an already flagged event goes only through dispatchInitCalls, which posts to the main
 * thread. dispatchToolStackChanged acts only on calls whose initCall flag is false.
 */
package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $ToolContainer_EventAccessor implements EventAccessorInterface {
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
  private static Call initCall = null;

  static {
    mainThreadCalls.put("UiStateMenu.TOOL_STACK_CHANGED", $ToolContainer_EventAccessor::dispatchToolStackChanged);
    initCall = $ToolContainer_EventAccessor::dispatchInitCalls;
  }

  public static void dispatchInitCalls(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    final ToolContainer object = (ToolContainer) target;
    // A runnable is posted only when the event set reports this key as flagged; otherwise nothing
    // reaches the view.
    if(eventSet.hasInitCall("UiStateMenu.TOOL_STACK_CHANGED")) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          // The UiStateMenu model is fetched at run time on the main thread, not at post time.
          object.onToolStackChanged(eventSet.<UiStateMenu>getStateModel(UiStateMenu.class));
        }
      });
    }
  }

  public static void dispatchToolStackChanged(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    final ToolContainer object = (ToolContainer) target;
    // With initCall true this returns without touching the view, so state delivered as an init
    // replay comes only from dispatchInitCalls.
    if(initCall) return;
    object.onToolStackChanged(eventSet.<UiStateMenu>getStateModel(UiStateMenu.class));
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
