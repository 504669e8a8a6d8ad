/*
 * A Runnable that, when run, fetches OverlaySettings from the event set and hands it to the
 * holder's onValueChanged.
 */
package ly.img.android.pesdk.ui.viewholder;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;

/** The main-thread replay that $OverlayViewHolder_EventAccessor posts on init: OverlayViewHolder.onValueChanged. */
final class $OverlayViewHolder_EventAccessor$1 implements Runnable {
  private final OverlayViewHolder handler;
  private final EventSetInterface eventSet;

  $OverlayViewHolder_EventAccessor$1(OverlayViewHolder handler, EventSetInterface eventSet) {
    this.handler = handler;
    this.eventSet = eventSet;
  }

  @Override
  public void run() {
    // The lookup happens at run time, so the holder receives the overlay settings current when
    // this runs, not when it was built.
    handler.onValueChanged(eventSet.getStateModel(OverlaySettings.class));
  }
}
