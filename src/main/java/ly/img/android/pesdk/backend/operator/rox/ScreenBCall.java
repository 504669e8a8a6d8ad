package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxScreenOperation_EventAccessor}.
 */
public final class ScreenBCall implements EventAccessorInterface.Call {
  public ScreenBCall() {}

  /**
   * Arguments go through untouched; the error flag is handed on rather than acted on here.
   */
  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    $RoxScreenOperation_EventAccessor.b(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public ScreenBCall(int i) {}
}
