/*
 * Captures the paint layer and its event set. run looks up EditorShowState from the set when it
 * runs, not at construction, and passes it to onWorldTransformationChanged, which re-renders the
 * strokes.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

/** The init call of the brush layer's world transformation, run on the main thread. */
final class $PaintGlLayer_EventAccessor$1 implements Runnable {
  private final PaintGlLayer target;
  private final EventSetInterface set;

  $PaintGlLayer_EventAccessor$1(PaintGlLayer target, EventSetInterface set) {
    this.target = target;
    this.set = set;
  }

  @Override
  public void run() {
    target.onWorldTransformationChanged(set.getStateModel(EditorShowState.class));
  }
}
