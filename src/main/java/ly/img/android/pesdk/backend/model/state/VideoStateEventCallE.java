/*
 * Adapts EventAccessorInterface.Call to $VideoState_EventAccessor.callSourceInfoChanged. call
 * hands over the event set, settings model and calledByMe flag unchanged and returns nothing; both
 * constructors build the same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class VideoStateEventCallE implements EventAccessorInterface.Call {

  public VideoStateEventCallE() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $VideoState_EventAccessor.callSourceInfoChanged(eventSet, settingsModel, calledByMe);
  }

  public VideoStateEventCallE(int ignored) {}

}
