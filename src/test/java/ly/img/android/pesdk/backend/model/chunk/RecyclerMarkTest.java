/*
 * Checks that a MultiRect obtained inside a RecyclerMark goes back to the shared pool when the
 * mark closes. It also checks that the rect is reset to empty before it is handed out again.
 */
package ly.img.android.pesdk.backend.model.chunk;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerMarkTest {

  @Test
  public void rectsOfAClosedMarkComeBackResetFromThePool() {
    RecyclerMark mark = RecyclerMark.obtain();
    // The rect is given non-empty bounds so the reset on reuse can be seen.
    MultiRect used = MultiRect.obtainIn(mark, 10f, 20f, 30f, 40f);
    mark.close();

    // The pool is shared, so rects recycled earlier may come first; each must come back empty.
    MultiRect next;
    int taken = 0;
    do {
      next = MultiRect.obtain();
      assertTrue(next.isEmpty());
    } while (next != used && ++taken < 2000);
    assertSame(used, next);
  }
}
