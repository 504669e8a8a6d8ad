/*
 * Maps event names to lambdas that call the matching EditorActivity handler, for a dispatcher that
 * reads the maps by thread. All four click events go in the main-thread map, the synchronous and
 * worker maps stay empty, and the init call does nothing. The maps are static and filled once in
 * the static block, so every accessor instance shares them.
 */
package ly.img.android.pesdk.ui.activity;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/** Event accessor of EditorActivity: the title bar's clicks (accept included), on the main thread. */
public class $EditorActivity_EventAccessor implements EventAccessorInterface {
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
  // Clicks are not states: nothing is replayed when the activity registers.
  private static final Call initCall = (eventSet, target, isRevert) -> { };

  static {
    // Each key must match the string in the handler's OnEvent annotation; the target is cast, so
    // it must be an EditorActivity, and isRevert is ignored.
    mainThreadCalls.put("UiStateMenu.ACCEPT_CLICKED", (eventSet, target, isRevert) -> ((EditorActivity) target).onAcceptClicked());
    mainThreadCalls.put("UiStateMenu.CANCEL_CLICKED", (eventSet, target, isRevert) -> ((EditorActivity) target).onCancelClicked());
    mainThreadCalls.put("UiStateMenu.SAVE_CLICKED", (eventSet, target, isRevert) -> ((EditorActivity) target).onSaveClicked());
    mainThreadCalls.put("UiStateMenu.CLOSE_CLICKED", (eventSet, target, isRevert) -> ((EditorActivity) target).onCloseClicked());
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
