/*
 * Captures the text-design layer and its event set. run fetches EditorShowState from the set at
 * the moment it runs and passes it on to the layer's onWorldTransformationChanged.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

/** The init call of the text-design layer's world transformation, run on the main thread. */
final class $TextDesignGlLayer_EventAccessor$1 implements Runnable {
  private final TextDesignGlLayer target;
  private final EventSetInterface set;

  $TextDesignGlLayer_EventAccessor$1(TextDesignGlLayer target, EventSetInterface set) {
    this.target = target;
    this.set = set;
  }

  @Override
  public void run() {
    target.onWorldTransformationChanged(set.getStateModel(EditorShowState.class));
  }
}
