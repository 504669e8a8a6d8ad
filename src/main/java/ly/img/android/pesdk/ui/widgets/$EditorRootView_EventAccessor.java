/*
 * Routes progress events to an EditorRootView. A static table maps four ProgressState event keys
 * to dispatch methods that cast the target and pass it the current ProgressState model: export
 * keys go to onExportStateChanged and loading keys go to onLoadingDataStateChanged. All four
 * entries sit in the main-thread table, and the synchrony and worker-thread tables stay empty. A
 * separate init call posts the same handlers to the main thread for events the event set reports
 * as already flagged.
 */
package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $EditorRootView_EventAccessor implements EventAccessorInterface {
  /**
   * These maps are static and shared by every instance, and the getters return these maps
   * themselves rather than copies. TreeMap keeps the keys in sorted string order.
   */
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
  private static Call initCall = null;

  static {
    // Start and finish of one kind share a target method, and the handler receives only the
    // ProgressState model, not which key fired.
    mainThreadCalls.put("ProgressState.EXPORT_FINISH", $EditorRootView_EventAccessor::dispatchExportFinish);
    mainThreadCalls.put("ProgressState.EXPORT_START", $EditorRootView_EventAccessor::dispatchExportStart);
    mainThreadCalls.put("ProgressState.LOADING_FINISH", $EditorRootView_EventAccessor::dispatchLoadingFinish);
    mainThreadCalls.put("ProgressState.LOADING_START", $EditorRootView_EventAccessor::dispatchLoadingStart);
    initCall = $EditorRootView_EventAccessor::dispatchInitCalls;
  }

  public static void dispatchExportStart(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((EditorRootView) target).onExportStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
  }

  public static void dispatchExportFinish(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((EditorRootView) target).onExportStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
  }

  public static void dispatchLoadingStart(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((EditorRootView) target).onLoadingDataStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
  }

  public static void dispatchLoadingFinish(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((EditorRootView) target).onLoadingDataStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
  }

  public static void dispatchInitCalls(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    // The cast happens once, before any posting, so a target of another type throws
    // ClassCastException before any runnable is posted.
    final EditorRootView object = (EditorRootView) target;
    // The two export keys are tested together with ||, so onExportStateChanged is posted once even
    // when both START and FINISH are flagged.
    if(eventSet.hasInitCall("ProgressState.EXPORT_START") || eventSet.hasInitCall("ProgressState.EXPORT_FINISH")) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          // The model is fetched when the runnable runs, not when it is posted.
          object.onExportStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
        }
      });
    }
    if(eventSet.hasInitCall("ProgressState.LOADING_START") || eventSet.hasInitCall("ProgressState.LOADING_FINISH")) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          object.onLoadingDataStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
        }
      });
    }
  }

  @NonNull
  @Override
  public Call getInitCall() {
    // The static block assigns this field, so the null it starts with is never returned.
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
