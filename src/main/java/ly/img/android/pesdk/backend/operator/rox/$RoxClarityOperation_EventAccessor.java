/*
 * Routes settings events to a RoxClarityOperation. The synchronous map binds only the CLARITY
 * event to a call object, the main-thread and worker-thread maps stay empty, and a separate init
 * call is returned. flagDirty always marks the operation dirty. flagIfClarityChanged does so only
 * when the event set reports CLARITY as an init call.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * EventAccessor implementation for RoxClarityOperation
 */
public class $RoxClarityOperation_EventAccessor implements EventAccessorInterface {
  /**
   * Static, so every accessor instance returns these same maps.
   */
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();

  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();

  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

  private static Call initCall = new ClarityInitCall();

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
    synchronyCalls.put("ColorAdjustmentSettings.CLARITY", new ClarityChangedCall());
  }

  public static void flagDirty(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxClarityOperation thisObj = (RoxClarityOperation) object;
    thisObj.flagAsDirty();
  }

  public static void flagIfClarityChanged(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxClarityOperation thisObj = (RoxClarityOperation) object;
    // When CLARITY is absent from the init calls, the operation keeps its current dirty state.
    boolean isClarity = eventSet.hasInitCall("ColorAdjustmentSettings.CLARITY");

    if (isClarity) {
      thisObj.flagAsDirty();
    }
  }
}
