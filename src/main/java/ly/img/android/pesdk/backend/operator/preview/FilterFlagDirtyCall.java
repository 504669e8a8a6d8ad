/*
 * Implements the event-accessor Call interface. Each call hands its event set, target object and
 * timeout flag unchanged to $GlFilterOperation_EventAccessor.flagFilterDirty.
 */
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to $GlFilterOperation_EventAccessor.
 */
public final class FilterFlagDirtyCall implements EventAccessorInterface.Call {
  public FilterFlagDirtyCall() {}

  /**
   * The id argument is not stored, so this constructor yields the same stateless object as the
   * empty one.
   */
  public FilterFlagDirtyCall(int id) {}

  @Override
  public final void call(
      EventSetInterface eventSet,
      Object object,
      boolean isFromTimeOutCall
  ) {
    $GlFilterOperation_EventAccessor.flagFilterDirty(eventSet, object, isFromTimeOutCall);
  }
}
