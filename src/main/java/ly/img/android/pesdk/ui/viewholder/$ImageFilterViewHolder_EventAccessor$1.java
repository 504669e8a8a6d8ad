/*
 * A Runnable that, when run, fetches FilterSettings from the event set and passes it to the
 * holder's onValueChanged.
 */
package ly.img.android.pesdk.ui.viewholder;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.FilterSettings;

/** The main-thread replay that $ImageFilterViewHolder_EventAccessor posts on init: ImageFilterViewHolder.onValueChanged. */
final class $ImageFilterViewHolder_EventAccessor$1 implements Runnable {
  private final ImageFilterViewHolder handler;
  private final EventSetInterface eventSet;

  $ImageFilterViewHolder_EventAccessor$1(ImageFilterViewHolder handler, EventSetInterface eventSet) {
    this.handler = handler;
    this.eventSet = eventSet;
  }

  @Override
  public void run() {
    // The settings are looked up when the Runnable runs, not when it is created, so the holder
    // gets them as they stand at that moment.
    handler.onValueChanged(eventSet.getStateModel(FilterSettings.class));
  }
}
