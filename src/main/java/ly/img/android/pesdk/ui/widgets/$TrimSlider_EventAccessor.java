/*
 * Keeps a TrimSlider in step with video events. The list-change and start-time keys of
 * VideoCompositionSettings both call updateVideoList, and the VideoState presentation-time key
 * calls onUpdateCurrentTime. No handler reads a state model or uses the initCall flag, so the
 * slider receives only the call itself. All three keys are main-thread entries, and the other two
 * tables stay empty.
 */
package ly.img.android.pesdk.ui.widgets;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $TrimSlider_EventAccessor implements EventAccessorInterface {
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
  private static Call initCall = null;

  static {
    mainThreadCalls.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", $TrimSlider_EventAccessor::dispatchVideoListChanged);
    // The start-time key maps to dispatchVideoListUpdate, which calls the same updateVideoList as
    // the list-change key.
    mainThreadCalls.put("VideoCompositionSettings.VIDEO_START_TIME", $TrimSlider_EventAccessor::dispatchVideoListUpdate);
    mainThreadCalls.put("VideoState.PRESENTATION_TIME", $TrimSlider_EventAccessor::dispatchCurrentTimeUpdate);
    // The init call checks all three mapped keys, not only the start-time key.
    initCall = $TrimSlider_EventAccessor::dispatchVideoStartTimeChanged;
  }

  public static void dispatchVideoListChanged(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((TrimSlider) target).updateVideoList();
  }

  // Init call: replays the already triggered events on the main thread.
  public static void dispatchVideoStartTimeChanged(final EventSetInterface eventSet,
      final Object target, final boolean initCall) {
    // A target of another type throws ClassCastException here, before any runnable is posted.
    final TrimSlider object = (TrimSlider) target;
    // When both groups are flagged, the current-time update is posted before the list update.
    if(eventSet.hasInitCall("VideoState.PRESENTATION_TIME")) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          object.onUpdateCurrentTime();
        }
      });
    }
    // Both composition keys lead to updateVideoList, so they are tested together and the refresh
    // is posted once even when both are flagged.
    if(eventSet.hasInitCall("VideoCompositionSettings.VIDEO_LIST_CHANGED") || eventSet.hasInitCall("VideoCompositionSettings.VIDEO_START_TIME")) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          object.updateVideoList();
        }
      });
    }
  }

  public static void dispatchVideoListUpdate(final EventSetInterface eventSet, final Object target,
      final boolean initCall) {
    ((TrimSlider) target).updateVideoList();
  }

  public static void dispatchCurrentTimeUpdate(final EventSetInterface eventSet,
      final Object target, final boolean initCall) {
    ((TrimSlider) target).onUpdateCurrentTime();
  }

  @NonNull
  @Override
  public Call getInitCall() {
    return initCall;
  }

  @NonNull
  @Override
  public Map<String, Call> getMainThreadCalls() {
    // The same static map is returned for every instance.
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
