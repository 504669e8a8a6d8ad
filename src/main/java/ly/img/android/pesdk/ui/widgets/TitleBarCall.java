/*
 * Stateless Call for title-bar menu setup. call passes the event set, target and thread flag
 * straight to $ImgLyTitleBar_EventAccessor.dispatchMenuInitCalls, with no checks of its own.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class TitleBarCall implements EventAccessorInterface.Call {
  public TitleBarCall() {
  }

  @Override
  public final void call(EventSetInterface set, Object me, boolean workerThread) {
    $ImgLyTitleBar_EventAccessor.dispatchMenuInitCalls(set, me, workerThread);
  }

  // The argument is not used.
  public TitleBarCall(int ignored) {
  }
}
