/*
 * Routes settings events to a RoxAdjustOperation. The static synchronous map binds the
 * PREVIEW_DIRTY event to a call object, the main-thread and worker-thread maps stay empty, and a
 * separate init call is returned. The static methods take the target object, cast it to
 * RoxAdjustOperation and flag it dirty. flagIfPreviewDirty does so only when the event set holds
 * the PREVIEW_DIRTY init call.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * EventAccessor implementation for RoxAdjustOperation
 */
public class $RoxAdjustOperation_EventAccessor implements EventAccessorInterface {
  /**
   * Static, so every accessor instance returns these same maps from its getters.
   */
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();

  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();

  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

  private static Call initCall = new AdjustInitCall();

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
    synchronyCalls.put("ColorAdjustmentSettings.PREVIEW_DIRTY", new AdjustPreviewDirtyCall());
  }

  public static void flagDirty(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxAdjustOperation thisObj = (RoxAdjustOperation) object;
    thisObj.flagAsDirty();
  }

  public static void flagIfPreviewDirty(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxAdjustOperation thisObj = (RoxAdjustOperation) object;
    // Without that init call the operation's dirty state is left untouched.
    boolean isPreviewDirty = eventSet.hasInitCall("ColorAdjustmentSettings.PREVIEW_DIRTY");

    if (isPreviewDirty) {
      thisObj.flagAsDirty();
    }
  }
}
