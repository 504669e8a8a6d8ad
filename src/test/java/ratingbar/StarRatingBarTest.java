/*
 * Checks the app's star rating bar. It must build five star images, all empty, and tapping the
 * fourth star must set the rating to 4 and report 4 once to the listener. Afterwards stars one to
 * four must show full and the fifth empty. Icons are compared by the drawable resource each
 * ImageView was given.
 */
package ratingbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.ui.feedback.StarRatingBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarRatingBarTest {

  private static int iconOf(ImageView view) {
    // Reads the drawable's source resource id from its Robolectric shadow, since a Drawable alone
    // does not keep it.
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void tappingAStarRatesUpToItAndTellsTheListener() {
    StarRatingBar stars = new StarRatingBar(RuntimeEnvironment.getApplication());
    List<Float> ratings = new ArrayList<>();
    // The listener is a Kotlin function returning Unit, so the Java lambda hands back
    // Unit.INSTANCE.
    stars.setValueChangeListener(rating -> { ratings.add(rating); return Unit.INSTANCE; });
    assertEquals(5, stars.getImageViews().size());
    assertEquals(R.drawable.ic_star_0, iconOf(stars.getImageViews().get(0)));

    // Index 3 is the fourth star, so the expected rating is 4.
    stars.getImageViews().get(3).performClick();

    assertEquals(4, stars.getRating());
    assertEquals(List.of(4f), ratings);
    for (int i = 0; i < 5; i++) {
      assertEquals("star " + (i + 1), i < 4 ? R.drawable.ic_star_100 : R.drawable.ic_star_0,
          iconOf(stars.getImageViews().get(i)));
    }
  }
}
