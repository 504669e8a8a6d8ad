/*
 * Routes progress events to a ProgressView. Start and finish of both export and loading all call
 * onExportStateChanged, and EXPORT_PROGRESS calls onExportProgressChanged; each call passes the
 * current ProgressState model fetched from the event set. All five keys are main-thread entries,
 * and the synchrony and worker-thread tables stay empty. The init call groups the four state keys
 * into one check and the progress key into another, so it posts at most two main-thread runnables
 * per target.
 */
package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $ProgressView_EventAccessor implements EventAccessorInterface {
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
  private static Call initCall = null;

  static {
    mainThreadCalls.put("ProgressState.EXPORT_FINISH", $ProgressView_EventAccessor::dispatchExportFinish);
    mainThreadCalls.put("ProgressState.EXPORT_PROGRESS", $ProgressView_EventAccessor::dispatchExportProgress);
    mainThreadCalls.put("ProgressState.EXPORT_START", $ProgressView_EventAccessor::dispatchExportStart);
    mainThreadCalls.put("ProgressState.LOADING_FINISH", $ProgressView_EventAccessor::dispatchLoadingFinish);
    mainThreadCalls.put("ProgressState.LOADING_START", $ProgressView_EventAccessor::dispatchLoadingStart);
    initCall = $ProgressView_EventAccessor::dispatchInitCalls;
  }

  public static void dispatchExportStart(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((ProgressView) target).onExportStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
  }

  /**
   * This handler calls the same view method as the export handlers with the same model, so the key
   * that fired is not passed on.
   */
  public static void dispatchLoadingFinish(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((ProgressView) target).onExportStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
  }

  public static void dispatchLoadingStart(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((ProgressView) target).onExportStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
  }

  public static void dispatchExportFinish(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((ProgressView) target).onExportStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
  }

  /**
   * This is the only handler here that calls onExportProgressChanged.
   */
  public static void dispatchExportProgress(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((ProgressView) target).onExportProgressChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
  }

  public static void dispatchInitCalls(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    // The cast happens once up front, so both runnables capture the same view.
    final ProgressView object = (ProgressView) target;
    // Any one of the four state keys triggers a single onExportStateChanged post. For example,
    // with LOADING_START and EXPORT_FINISH both flagged, the view still gets one post.
    if(eventSet.hasInitCall("ProgressState.EXPORT_START") || eventSet.hasInitCall("ProgressState.EXPORT_FINISH") || eventSet.hasInitCall("ProgressState.LOADING_START") || eventSet.hasInitCall("ProgressState.LOADING_FINISH")) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          // getStateModel is called inside run, so the view sees the model as it is when the
          // runnable executes.
          object.onExportStateChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
        }
      });
    }
    // The progress key is checked separately, so a flagged state key together with EXPORT_PROGRESS
    // gives two posts, with the state change posted first.
    if(eventSet.hasInitCall("ProgressState.EXPORT_PROGRESS")) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          object.onExportProgressChanged(eventSet.<ProgressState>getStateModel(ProgressState.class));
        }
      });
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
    // This returns the static map itself, so changes through it affect every instance.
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
