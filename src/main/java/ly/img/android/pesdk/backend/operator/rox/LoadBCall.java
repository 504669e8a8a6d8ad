package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the event call to {@link $RoxLoadOperation_EventAccessor}.
 */
public final class LoadBCall implements EventAccessorInterface.Call {
  public LoadBCall() {}

  @Override
  public final void call(EventSetInterface eventSet, Object instance, boolean hasError) {
    // Passes all three arguments on unchanged; this class adds no checks of its own before the
    // accessor runs.
    $RoxLoadOperation_EventAccessor.b(eventSet, instance, hasError);
  }

  // The argument is ignored.
  public LoadBCall(int i) {}
}
