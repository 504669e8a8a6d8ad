/*
 * Builds a SnappingHelper with right-angle rotation guides and checks how it maps positions and
 * rotations. A drag near the centre guide rests on it; just past the range it moves on without a
 * jump; far from the guides a round trip through the snap system returns the same value. A
 * rotation near 90 degrees snaps onto it, while 135 stays free.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class SnappingHelperTest {

  /**
   * A StateHandler is built first, as the helper needs one; the last array lists the rotation
   * angles it can snap to.
   */
  private static SnappingHelper helper() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    // 10 dp at density 1: a snap range of 10 pixels
    return new SnappingHelper(10f, 0.05f, 0.05f, 0.05f, 0.05f, true, true, new float[] {0f, 90f, 180f, 270f}, stateHandler);
  }

  @Test
  public void aDragNearTheCentreRestsOnItAndPastTheRangeMovesOnWithoutAJump() {
    SnappingHelper snapping = helper();
    MultiRect area = MultiRect.obtain(0f, 0f, 1000f, 800f);
    // With a 1000-wide area the centre guide lies at 500.
    MultiRect sprite = MultiRect.obtain(0f, 0f, 200f, 100f);

    // the centre guide at 500 holds a dead zone of 2 x 10 px: 510 still rests on it, 511 is one pixel past it
    assertEquals(500f, snapping.mapXFromSnapSystem(510f, area, sprite), 0f);
    assertTrue(snapping.isSnappedAtX());
    // Past the zone the value is shifted back by its 10 px width: 511 - 10 = 501, so the drag
    // continues from the guide without a jump.
    assertEquals(501f, snapping.mapXFromSnapSystem(511f, area, sprite), 0.001f);
    assertFalse(snapping.isSnappedAtX());
    // At 300, far from any guide, mapping into the snap system and back must return the same
    // position.
    assertEquals(300f, snapping.mapXFromSnapSystem(snapping.mapXToSnapSystem(300f, area, sprite), area, sprite), 0.001f);
  }

  @Test
  public void aRotationCloseToARightAngleSnapsToIt() {
    SnappingHelper snapping = helper();

    // The call is expected to land exactly on the 90 degree guide and set the rotation snap flag.
    assertEquals(90f, snapping.mapRotationFromSnapSystem(452f, 100f, true), 0f);
    assertTrue(snapping.isSnappedAtRotation());
    // 135 lies midway between the listed guides and must pass through unchanged with the flag
    // cleared.
    assertEquals(135f, snapping.mapRotationFromSnapSystem(135f, 100f, true), 0f);
    assertFalse(snapping.isSnappedAtRotation());
  }
}
