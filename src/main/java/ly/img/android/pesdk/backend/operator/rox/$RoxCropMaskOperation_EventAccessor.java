/*
 * Routes settings events to a RoxCropMaskOperation. The synchronous map binds the export-start and
 * aspect events to call objects, the thread maps stay empty, and a separate init call is returned.
 * flagDirtyOnAspect and flagDirtyOnExportStart both mark the operation dirty.
 * flagIfAspectOrExportChanged does so when the event set reports either event as an init call.
 */
package ly.img.android.pesdk.backend.operator.rox;

import java.util.Map;
import java.util.TreeMap;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * EventAccessor implementation for RoxCropMaskOperation
 */
public class $RoxCropMaskOperation_EventAccessor implements EventAccessorInterface {
  /**
   * Static, so every accessor instance returns these same maps from its getters.
   */
  private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();

  private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();

  private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

  private static Call initCall = new CropMaskInitCall();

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
    // Keys are event names. Both entries lead to the operation being flagged dirty through their
    // handlers.
    synchronyCalls.put("ProgressState.EXPORT_START", new CropMaskExportStartCall());
    synchronyCalls.put("TransformSettings.ASPECT", new CropMaskAspectCall());
  }

  public static void flagDirtyOnAspect(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxCropMaskOperation thisObj = (RoxCropMaskOperation) object;
    thisObj.flagAsDirty();
  }

  public static void flagIfAspectOrExportChanged(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxCropMaskOperation thisObj = (RoxCropMaskOperation) object;

    // Either init event is enough, and the operation is flagged once even when both are present.
    if (eventSet.hasInitCall("TransformSettings.ASPECT") || eventSet.hasInitCall("ProgressState.EXPORT_START")) {
      thisObj.flagAsDirty();
    }
  }

  public static void flagDirtyOnExportStart(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    RoxCropMaskOperation thisObj = (RoxCropMaskOperation) object;
    thisObj.flagAsDirty();
  }
}
