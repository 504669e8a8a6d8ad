/*
 * Routes four synchronous events to a RoxBackgroundRemoveOperation: the remove-background setting,
 * the support state, the source preload and the crop rect. The thread maps stay empty, and one
 * init call is kept. Settings and support changes mark the operation dirty at once. A preloaded
 * source instead schedules a timeout of 100 on the event set with a shared callback.
 * handleInitChanges applies both rules to whichever of these events the event set reports as init
 * calls.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * EventAccessor implementation for RoxBackgroundRemoveOperation
 */
public class $RoxBackgroundRemoveOperation_EventAccessor implements EventAccessorInterface {
  /**
   * One callback instance serves all operations; setTimeOut pairs it with the operation it should
   * act on.
   */
  private static final EventSetInterface.TimeOutCallback sourceUpdated = new BackgroundRemoveTimeOutCallback();

  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();

  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();

  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

  private static Call initCall = new BackgroundRemoveInitCall();

  @Override
  @NonNull
  public Map<String, Call> getSynchronyCalls() {
    return synchronyCalls;
  }

  @Override
  @NonNull
  public Map<String, Call> getMainThreadCalls() {
    return mainThreadCalls;
  }

  @Override
  @NonNull
  public Map<String, Call> getWorkerThreadCalls() {
    return workerThreadCalls;
  }

  @Override
  @NonNull
  public Call getInitCall() {
    return initCall;
  }

  static {
    // Keys are event names; each maps to the call object for that synchronous event.
    synchronyCalls.put("BackgroundRemovalSettings.REMOVE_BACKGROUND", new RemoveBackgroundChangedCall());
    synchronyCalls.put("BackgroundRemovalState.IS_SUPPORTED", new BackgroundRemovalSupportedCall());
    synchronyCalls.put("LoadState.SOURCE_PRELOADED", new SourcePreloadedCall());
    synchronyCalls.put("TransformSettings.CROP_RECT", new BackgroundRemoveCropRectCall());
  }

  public static void flagDirtyOnInitCall(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxBackgroundRemoveOperation thisObj = (RoxBackgroundRemoveOperation) object;
    thisObj.flagAsDirty();
  }

  public static void flagDirtyOnRemoveBackground(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxBackgroundRemoveOperation thisObj = (RoxBackgroundRemoveOperation) object;
    thisObj.flagAsDirty();
  }

  public static void flagDirtyOnSupportChange(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxBackgroundRemoveOperation thisObj = (RoxBackgroundRemoveOperation) object;
    thisObj.flagAsDirty();
  }

  public static void scheduleSourceUpdate(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxBackgroundRemoveOperation thisObj = (RoxBackgroundRemoveOperation) object;
    // Defers the source update through the event set's timeout instead of handling it during this
    // event.
    eventSet.setTimeOut(100, thisObj, sourceUpdated);
  }

  public static void handleInitChanges(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxBackgroundRemoveOperation thisObj = (RoxBackgroundRemoveOperation) object;

    // Any one of the three init events is enough, and the operation is flagged once even when
    // several are present.
    if (eventSet.hasInitCall("BackgroundRemovalSettings.REMOVE_BACKGROUND")
        || eventSet.hasInitCall("TransformSettings.CROP_RECT")
        || eventSet.hasInitCall("BackgroundRemovalState.IS_SUPPORTED")) {
      thisObj.flagAsDirty();
    }

    // Checked apart from the dirty rule, so one event set can both flag the operation dirty and
    // schedule the source update.
    if (eventSet.hasInitCall("LoadState.SOURCE_PRELOADED")) {
      eventSet.setTimeOut(100, thisObj, sourceUpdated);
    }
  }

  /**
   * Unlike the other handlers, this takes no timeout flag. It asks the operation to process its
   * updated source instead of flagging it dirty.
   */
  public static void flagDirtyOnAfterSourceUpdate(
      EventSetInterface eventSet,
      Object object
  ) {
    RoxBackgroundRemoveOperation thisObj = (RoxBackgroundRemoveOperation) object;
    thisObj.sourceUpdated();
  }
}
