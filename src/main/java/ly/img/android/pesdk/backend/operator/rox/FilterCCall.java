package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxFilterOperation_EventAccessor}.
 */
public final class FilterCCall implements EventAccessorInterface.Call {
  public FilterCCall() {}

  /**
   * Stateless forwarder; the event set, instance and error flag reach the accessor exactly as
   * received.
   */
  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    $RoxFilterOperation_EventAccessor.c(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public FilterCCall(int i) {}
}
