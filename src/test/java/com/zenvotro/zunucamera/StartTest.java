/*
 * Launches the app the way the launcher does, under the Start.Host runner, and follows its first
 * screens. A first launch shows the intro, whose Skip starts MainActivity on the camera
 * destination. Recreating that activity must leave exactly one drive-app dialog showing. A second
 * launch in the same test, not signed in, lands on the landing screen instead. After each build or
 * click the main looper is idled, so navigation and fragment transactions settle before the view
 * tree or the nav host's current destination is read.
 */
package com.zenvotro.zunucamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity;

import java.util.ArrayList;

import permission.PermissionDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start as the manifest has it: the Application, then the launcher activity. */
@RunWith(Start.Host.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives the secure ANDROID_ID setting a fixed value before any activity is launched, the
        // same one in every test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Test
    public void firstRunShowsTheIntroWhoseSkipOpensTheCamera() {
        // The runner must have created the Application class the manifest names.
        assertTrue(app instanceof ZunuCameraApplication);
        Activity onboarding = launch();
        assertEquals(OnboardingActivity.class, onboarding.getClass());

        // The hard-coded "Skip" expects the default English strings.
        View skip = withText(onboarding.getWindow().getDecorView(), "Skip");
        assertNotNull("the intro's Skip", skip);
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric only records the started intent and creates no activity, so the test builds
        // MainActivity from it itself.
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(R.id.cameraFragment, currentDestination(main));
    }

    /** Turned (or restored after the process was let go) with the drive-app dialog open: one dialog shows. */
    @Test
    public void theCameraMadeAgainShowsOneDriveAppDialog() {
        Activity onboarding = launch();
        withText(onboarding.getWindow().getDecorView(), "Skip").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> camera =
                Robolectric.buildActivity(MainActivity.class, shadowOf(onboarding).getNextStartedActivity()).setup();

        // recreate() destroys the activity and builds it again from saved state, so the restored
        // fragments see a non-null savedInstanceState.
        camera.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // Only PermissionDialogFragments with a showing dialog are counted: a restored copy
        // dismisses itself in onCreate, so the fresh one should be the only match.
        int shown = 0;
        for (Fragment fragment : camera.get().getSupportFragmentManager().getFragments()) {
            Dialog dialog = fragment instanceof PermissionDialogFragment ? ((PermissionDialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void secondRunNotSignedInShowsTheLandingWithSignUpAndSignIn() {
        // The first launch uses up the first-run state; the second launch below then reads what
        // the first one stored.
        assertNotNull("the first run's intro", withText(launch().getWindow().getDecorView(), "Skip"));

        Activity onboarding = launch();
        View root = onboarding.getWindow().getDecorView();
        assertEquals(R.id.landingFragment, currentDestination((FragmentActivity) onboarding));
        assertNotNull(withText(root, app.getString(R.string.landing_sign_up)));
        assertNotNull(withText(root, app.getString(R.string.landing_sign_in)));
        assertEquals(null, withText(root, "Skip"));
    }

    private Activity launch() {
        // The launch intent names the manifest's launcher activity, and the test builds
        // OnboardingActivity with it, so it takes that activity to be the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(OnboardingActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches only the activity's top-level fragments for the NavHostFragment and throws
     * AssertionError if there is none.
     */
    private static int currentDestination(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return ((NavHostFragment) fragment).getNavController().getCurrentDestination().getId();
            }
        }
        throw new AssertionError("no nav host in " + activity);
    }

    /**
     * findViewsWithText matches case-insensitively on contained text, so the loop keeps only a
     * shown TextView whose whole text equals the argument; the first such view is returned, or
     * null.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }
}
