package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxLoadOperation_EventAccessor}.
 */
public final class LoadACall implements EventAccessorInterface.Call {
  public LoadACall() {}

  /**
   * No fields, so any instance behaves the same; the call forwards its arguments without changing
   * them.
   */
  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    $RoxLoadOperation_EventAccessor.a(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public LoadACall(int i) {}
}
