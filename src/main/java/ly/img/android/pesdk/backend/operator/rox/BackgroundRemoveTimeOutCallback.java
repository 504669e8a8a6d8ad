package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Forwards the time-out to {@link $RoxBackgroundRemoveOperation_EventAccessor}.
 */
public final class BackgroundRemoveTimeOutCallback implements EventSetInterface.TimeOutCallback {
  public BackgroundRemoveTimeOutCallback() {}

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object instance) {
    // A time-out has no error flag, so flagDirtyOnAfterSourceUpdate receives just the event set and instance.
    $RoxBackgroundRemoveOperation_EventAccessor.flagDirtyOnAfterSourceUpdate(eventSet, instance);
  }

  // The argument is ignored.
  public BackgroundRemoveTimeOutCallback(int i) {}
}
