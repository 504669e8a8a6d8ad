package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxScreenOperation_EventAccessor}.
 */
public final class ScreenACall implements EventAccessorInterface.Call {
  public ScreenACall() {}

  /**
   * Stateless forwarder: the same event set, instance and error flag reach the accessor as
   * received.
   */
  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    $RoxScreenOperation_EventAccessor.a(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public ScreenACall(int i) {}
}
