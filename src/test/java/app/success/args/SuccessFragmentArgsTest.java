/*
 * Robolectric test of the success screen's navigation arguments. A full set survives toBundle and
 * fromBundle unchanged. A bundle with only a title falls back to SUCCESS_TO_SET_UP_PROFILE with
 * isSignUp false. A bundle without a title is refused with IllegalArgumentException.
 */
package app.success.args;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import com.zenvotro.zunucamera.domain.enums.SuccessRoute;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The success screen reads where to go next from its navigation arguments. */
@RunWith(RobolectricTestRunner.class)
public class SuccessFragmentArgsTest {

    @Test
    public void routeAndFlagsSurviveTheBundleAndAbsentOnesTakeDefaults() {
        SuccessFragmentArgs args = new SuccessFragmentArgs("Signed in", true, SuccessRoute.SUCCESS_TO_RECOVERY, true, false);
        assertEquals(args, SuccessFragmentArgs.fromBundle(args.toBundle()));

        Bundle titleOnly = new Bundle();
        titleOnly.putString("title", "Done");
        SuccessFragmentArgs read = SuccessFragmentArgs.fromBundle(titleOnly);
        assertEquals(SuccessRoute.SUCCESS_TO_SET_UP_PROFILE, read.getRoute());
        assertEquals(false, read.isSignUp());
    }

    @Test
    public void aMissingTitleIsRefused() {
        Bundle noTitle = new Bundle();
        // isSignUp is present, so the refusal can only come from the missing title.
        noTitle.putBoolean("isSignUp", true);
        assertThrows(IllegalArgumentException.class, () -> SuccessFragmentArgs.fromBundle(noTitle));
    }
}
