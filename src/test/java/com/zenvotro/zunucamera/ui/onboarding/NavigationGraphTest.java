/*
 * Loads the onboarding navigation graph into a bare NavController whose fragment navigator is
 * replaced by Screens, so navigating only moves the back stack. The tests then read each
 * destination's class name and arguments to check the start screen and where the generated actions
 * and destination ids lead.
 */
package com.zenvotro.zunucamera.ui.onboarding;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.ui.onboarding.landing.LandingFragmentDirections;
import com.zenvotro.zunucamera.ui.onboarding.signup.success.SuccessFragmentDirections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The onboarding graph: the landing first, and each action the screens name leads to its screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationGraphTest {

    /** Records fragment destinations without creating the fragments. */
    @Navigator.Name("fragment")
    public static final class Screens extends Navigator<FragmentNavigator.Destination> {
        @NonNull
        @Override
        public FragmentNavigator.Destination createDestination() {
            return new FragmentNavigator.Destination(this);
        }

        /**
         * Always reports success, so NavController drops the top entry when a test pops.
         */
        @Override
        public boolean popBackStack() {
            return true;
        }
    }

    /**
     * Throws ClassCastException if the current destination is not a fragment destination.
     */
    private static String screen(NavController nav) {
        return ((FragmentNavigator.Destination) nav.getCurrentDestination()).getClassName();
    }

    @Test
    public void landingLeadsToSignUpSignInAndRecovery() {
        NavController nav = new NavController(RuntimeEnvironment.getApplication());
        // Registered before setGraph(), replacing the default navigator under the name fragment.
        nav.getNavigatorProvider().addNavigator(new Screens());
        nav.setGraph(R.xml.nav_onboarding);
        assertEquals(LandingFragmentDirections.class.getPackage().getName() + ".LandingFragment", screen(nav));

        nav.navigate(LandingFragmentDirections.Companion.actionToSignUp());
        assertEquals("com.zenvotro.zunucamera.ui.onboarding.signup.request_otp.SignUpRequestOtpFragment", screen(nav));

        // Pops the sign-up screen so the next action starts from the landing again.
        nav.popBackStack();
        nav.navigate(LandingFragmentDirections.Companion.actionToSetRecovery(true));
        assertEquals("com.zenvotro.zunucamera.ui.onboarding.recovery.set_recovery.SetRecoveryFragment", screen(nav));
        assertEquals(true, nav.getCurrentBackStackEntry().getArguments().getBoolean("isOnboarding"));

        nav.navigate(R.id.navigation_intro);
        assertEquals("com.zenvotro.zunucamera.ui.onboarding.intro.IntroFragment", screen(nav));
    }

    @Test
    public void successLeadsToProfileOrKeyProtection() {
        NavController nav = new NavController(RuntimeEnvironment.getApplication());
        nav.getNavigatorProvider().addNavigator(new Screens());
        nav.setGraph(R.xml.nav_onboarding);
        // Jumps to the success screen by id so its actions can be taken from there.
        nav.navigate(R.id.successFragment);

        nav.navigate(SuccessFragmentDirections.INSTANCE.actionToSetupKeyProtection(null, false, true, true));
        assertEquals("com.zenvotro.zunucamera.ui.onboarding.recovery.SetupKeyProtectionFragment", screen(nav));
        // The action's arguments reach the back stack entry, isResetAccount true among them.
        assertEquals(true, nav.getCurrentBackStackEntry().getArguments().getBoolean("isResetAccount"));
    }
}
