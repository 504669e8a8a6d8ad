/*
 * Captures a base layer and its event set. run fetches EditorShowState when it runs and calls
 * onWorldTransformationChanged, which is empty in GlLayerBase, so only an overriding layer reacts.
 */
package ly.img.android.pesdk.backend.layer.base;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

/** The init call of GlLayerBase's world transformation, run on the main thread. */
final class $GlLayerBase_EventAccessor$1 implements Runnable {
  private final GlLayerBase target;
  private final EventSetInterface set;

  $GlLayerBase_EventAccessor$1(GlLayerBase target, EventSetInterface set) {
    this.target = target;
    this.set = set;
  }

  @Override
  public void run() {
    target.onWorldTransformationChanged(set.getStateModel(EditorShowState.class));
  }
}
