/*
 * Delivers UiStateMenu's event handlers by event name. The static block fills mainThreadCalls with
 * two entries keyed as class name, dot, event name, each pointing at a static dispatch method that
 * casts the target to UiStateMenu and calls it. The getters hand these maps and initCall to
 * whatever consumes EventAccessorInterface. dispatchInitCalls replays the same two handlers for
 * each event the event set marks as an init call, posting each one to the main thread. The
 * synchrony and worker-thread maps are never filled, so they stay empty.
 */
package ly.img.android.pesdk.ui.model.state;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

/** Event accessor of UiStateMenu: its two @MainThread @OnEvent handlers, both ignoring reverts. */
public class $UiStateMenu_EventAccessor implements EventAccessorInterface {
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();
  private static final Call initCall = $UiStateMenu_EventAccessor::dispatchInitCalls;

  static {
    mainThreadCalls.put("LayerListSettings.SELECTED_LAYER", $UiStateMenu_EventAccessor::dispatchSelectedLayer);
    mainThreadCalls.put("LoadSettings.SOURCE", $UiStateMenu_EventAccessor::dispatchSource);
  }

  public static void dispatchSelectedLayer(EventSetInterface eventSet, Object target, boolean isRevert) {
    // A revert delivery returns at once, so neither handler runs for it.
    if (isRevert) return;
    ((UiStateMenu) target).onLayerListSettingsChanged(eventSet.getStateModel(LayerListSettings.class));
  }

  public static void dispatchSource(EventSetInterface eventSet, Object target, boolean isRevert) {
    if (isRevert) return;
    ((UiStateMenu) target).openMainMenu();
  }

  /**
   * The init replay never reads isRevert, so it runs whatever that flag is.
   */
  public static void dispatchInitCalls(EventSetInterface eventSet, Object target, boolean isRevert) {
    final UiStateMenu menu = (UiStateMenu) target;
    if (eventSet.hasInitCall("LayerListSettings.SELECTED_LAYER")) {
      // The layer settings are read inside the posted lambda when it runs, not when it is posted;
      // the selected-layer replay is posted before the source replay.
      ThreadUtils.runOnMainThread(() -> menu.onLayerListSettingsChanged(eventSet.getStateModel(LayerListSettings.class)));
    }
    if (eventSet.hasInitCall("LoadSettings.SOURCE")) {
      ThreadUtils.runOnMainThread(menu::openMainMenu);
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
