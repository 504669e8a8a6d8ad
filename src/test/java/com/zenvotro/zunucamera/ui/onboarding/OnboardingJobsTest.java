/*
 * Runs the onboarding activities from the launcher intent against Start.Host's server and checks
 * where each path ends and what it leaves on the device. setUp() makes the device look online and
 * builds the preference repository and MobileUserManager through CameraModule, and
 * forgetFileProviderRoots() empties FileProvider's cache around each test. launch() keeps the
 * ActivityController that screen() and destination() read, so it must run before them and before
 * waitFor(), whose timeout message names the current destination. Tests click bound views, wait on
 * destinations or view states, and build MainActivity from the intent onboarding started to
 * confirm the camera screen is reached.
 */
package com.zenvotro.zunucamera.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.auth.di.CameraModule;
import app.ui.binding.AnimatedCardBinding;
import app.ui.binding.PhoneInputBinding;
import app.ui.binding.ScrollPinBinding;
import apps.AccountManager;
import binding.SetRecoveryBinding;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.MainActivity;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.Start;
import databinding.IntroBinding;
import databinding.NewAccountFragmentBinding;
import repository.SharedPrefRepository;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The onboarding jobs from the launcher, as a person goes through the screens. */
@RunWith(Start.Host.class)
public class OnboardingJobsTest {
    private Application app;
    private SharedPrefRepository prefs;
    private MobileUserManager manager;
    /**
     * Set by launch(); screen(), destination() and the pause-resume step all read it.
     */
    private ActivityController<OnboardingActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Gives the device a fixed ANDROID_ID, the same in every test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network gets internet capability, so connectivity checks find the device
        // online.
        NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        CameraModule module = CameraModule.INSTANCE;
        SharedPreferences encrypted = module.provideEncryptedPreferences(app);
        prefs = module.provideSharedPrefRepository(encrypted);
        manager = module.provideMobileUserManager(module.provideMasterKeyStore(prefs), module.provideDataDirPath(app),
                module.provideAuthConfig(module.provideDevice(module.provideFingerprint(app))));
    }

    /** FileProvider keeps the folders it resolved in a static cache; each test has its own data folder. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // Reads the private static field by reflection and empties it; running before and after
        // each test keeps an earlier test's cache out of this one and this one's out of the next.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void introNextThroughThePagesOpensTheCamera() throws Exception {
        // With no preference flag changed, the launch shows the intro's view pager.
        OnboardingActivity onboarding = launch();
        IntroBinding intro = IntroBinding.bind(screen().requireView());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, intro.viewPager.getCurrentItem());
            // Skip is shown on pages 0 and 1 and hidden on the last page, 2.
            assertEquals(page == 2 ? View.GONE : View.VISIBLE, intro.textViewSkip.getVisibility());
            intro.nextButton.performClick();
            idle();
        }
        // After the third Next, onboarding has started MainActivity and is finishing.
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(R.id.cameraFragment, destination(main));
    }

    @Test
    public void emailSignUpVerifiesTheCodeSavesTheSessionAndSetsUpTheKeyFileOnToTheCamera() throws Exception {
        // Clearing first run skips the intro, so the launch shows the screen whose countText
        // starts sign-up.
        prefs.setFirstRun(false);
        OnboardingActivity onboarding = launch();
        // The phone tells the window that it shows (the success animation plays only then).
        Object window = ReflectionHelpers.callInstanceMethod(controller.get().getWindow().getDecorView(), "getViewRootImpl");
        ReflectionHelpers.callInstanceMethod(window, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        AnimatedCardBinding.bind(screen().requireView()).countText.performClick();
        idle();
        PhoneInputBinding request = PhoneInputBinding.bind(screen().requireView());
        // Text that is not an e-mail address leaves layout3, which sends the request, disabled.
        request.secondInput.setText("not an e-mail");
        assertFalse(request.layout3.isEnabled());
        request.secondInput.setText("eve@example.org");
        request.layout3.performClick();
        waitFor(() -> destination() == R.id.signUpVerifyOtpFragment);
        // The code the server last issued for this address.
        int otp = Start.Host.SERVER.lastOtp("eve@example.org");

        ScrollPinBinding verify = ScrollPinBinding.bind(screen().requireView());
        assertFalse("an empty code can't be sent", verify.captionText.isEnabled());
        // A wrong six-digit code built from the right one: for a code of 123456 it gives 223457,
        // and for any non-negative code the result differs from it, since equality would need a
        // multiple of 899999 to equal 100001.
        verify.pinView.setText(String.valueOf(otp % 899999 + 100001));
        verify.captionText.performClick();
        // A wrong code shows valueText and keeps the verify screen.
        waitFor(() -> verify.valueText.getVisibility() == View.VISIBLE);
        assertEquals(R.id.signUpVerifyOtpFragment, destination());
        verify.pinView.setText(String.valueOf(otp));
        verify.captionText.performClick();
        waitFor(() -> destination() == R.id.successFragment);
        // Once its animation has played, the success screen hands on to recovery set-up.
        waitFor(() -> destination() == R.id.setRecoveryFragment);
        // Hidden again: the frames drawn from here on only slow the run.
        ReflectionHelpers.callInstanceMethod(window, "dispatchAppVisibility", ClassParameter.from(boolean.class, false));

        // Sign-up leaves the default account set, the signed flag on, first-time use off and the
        // account listed by AccountManager.
        String userId = prefs.getDefaultAccount();
        assertTrue(prefs.isSigned());
        assertFalse(prefs.isFirstTimeUse());
        assertTrue(new AccountManager(app).getAccounts().contains(userId));
        // The user block under filesDir is encrypted: the e-mail is not in it as text.
        byte[] block = Files.readAllBytes(new File(app.getFilesDir(), userId + "_u").toPath());
        // ISO_8859_1 maps each byte to one character, so a plain copy of the address anywhere in
        // the block would show up in the string.
        assertFalse(new String(block, java.nio.charset.StandardCharsets.ISO_8859_1).contains("eve@example.org"));
        // The local encrypted user opens offline with the saved master key.
        User local = manager.signIn(userId);
        assertEquals(userId, local.userId());
        assertEquals("eve@example.org", local.email());

        // The key-file step: Continue, a password, the file saved and shared; with Zunu Drive here, the camera.
        PackageInfo drive = new PackageInfo();
        drive.packageName = "com.zenvotro.zunudrive";
        shadowOf(app.getPackageManager()).installPackage(drive);
        SetRecoveryBinding.bind(screen().requireView()).continueButton.performClick();
        idle();
        NewAccountFragmentBinding steps = NewAccountFragmentBinding.bind(screen().requireView());
        waitFor(() -> steps.layoutProtectKey.getVisibility() == View.VISIBLE);
        steps.etPassword.setText("Abcdef1!");
        steps.btnContinue.performClick();
        waitFor(() -> steps.layoutBackupKeys.getVisibility() == View.VISIBLE);
        File key = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zunu/Key.zunu");
        assertTrue(Files.size(key.toPath()) > 0);
        steps.btnShare.performClick();
        // The share step starts a chooser first; getNextStartedActivity() removes it, so the
        // second wait finds the MainActivity intent started after it.
        waitFor(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(onboarding).getNextStartedActivity().getAction());
        waitFor(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(onboarding).getNextStartedActivity()).setup().get();
        assertEquals(R.id.cameraFragment, destination(main));
    }

    @Test
    public void phoneSignUpReachesTheSuccessScreen() throws Exception {
        prefs.setFirstRun(false);
        launch();
        AnimatedCardBinding.bind(screen().requireView()).countText.performClick();
        idle();
        PhoneInputBinding request = PhoneInputBinding.bind(screen().requireView());
        // linear2 switches the request screen to phone input.
        request.linear2.performClick();
        idle();
        request.phoneInput.setText("9876543210");
        request.layout3.performClick();
        waitFor(() -> destination() == R.id.signUpVerifyOtpFragment);
        // The contact is the picker's country code with its plus followed by the ten digits, the
        // string the server issued the code for.
        int otp = Start.Host.SERVER.lastOtp(request.countryPicker.getSelectedCountryCodeWithPlus() + "9876543210");

        ScrollPinBinding verify = ScrollPinBinding.bind(screen().requireView());
        verify.pinView.setText(String.valueOf(otp));
        verify.captionText.performClick();
        waitFor(() -> destination() == R.id.successFragment);
        assertTrue(prefs.isSigned());
        // Signing in offline with the saved default account returns that same account.
        assertEquals(prefs.getDefaultAccount(), manager.signIn(prefs.getDefaultAccount()).userId());
    }

    @Test
    public void recoveryKeyIsProtectedSavedSharedAndLeadsToTheCamera() throws Exception {
        // Made without a recovery file, so the launch sends the account to recovery set-up.
        User user = signUpEarlier("rob@example.org");
        OnboardingActivity onboarding = launch();
        // A signed-in account with no recovery yet is sent to recovery set-up.
        waitFor(() -> destination() == R.id.setRecoveryFragment);
        SetRecoveryBinding.bind(screen().requireView()).continueButton.performClick();
        idle();
        assertEquals(R.id.setupKeyProtectionFragment, destination());

        NewAccountFragmentBinding steps = NewAccountFragmentBinding.bind(screen().requireView());
        waitFor(() -> steps.layoutProtectKey.getVisibility() == View.VISIBLE);
        // Lower-case letters only keep Continue disabled and show the rule text; Abcdef1! enables
        // it.
        steps.etPassword.setText("abcdefgh");
        assertFalse(steps.btnContinue.isEnabled());
        assertEquals(View.VISIBLE, steps.tvHint.getVisibility());
        assertEquals(app.getString(R.string.recovery_password_rule), steps.tvHint.getText().toString());
        steps.etPassword.setText("Abcdef1!");
        assertTrue(steps.btnContinue.isEnabled());
        steps.btnContinue.performClick();
        waitFor(() -> steps.textViewDownloadedPath.getText().toString().startsWith("Saved to: "));
        // The file lands at Download/zunu/Key.zunu, and saving it clears the recovery-required
        // flag.
        assertEquals("Saved to: Download/zunu/Key.zunu", steps.textViewDownloadedPath.getText().toString());
        File key = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zunu/Key.zunu");
        assertTrue(Files.size(key.toPath()) > 0);
        assertFalse(prefs.isRecoveryRequired());

        waitFor(() -> steps.layoutBackupKeys.getVisibility() == View.VISIBLE);
        steps.btnShare.performClick();
        waitFor(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        Intent share = shadowOf(onboarding).getNextStartedActivity();
        // The share is a chooser wrapping an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // The step after: the drive app is offered; once it is installed the flow ends on the camera.
        waitFor(() -> "Install  Zunu Drive".contentEquals(steps.btnInstallDrive.getText()));
        steps.btnInstallDrive.performClick();
        // The install button opens the store app's package.
        assertEquals("com.android.vending", shadowOf(onboarding).getNextStartedActivity().getPackage());
        PackageInfo drive = new PackageInfo();
        drive.packageName = "com.zenvotro.zunudrive";
        shadowOf(app.getPackageManager()).installPackage(drive);
        // Pausing and resuming runs the screen's resume path, after which it finds the drive
        // package and starts MainActivity.
        controller.pause().resume();
        waitFor(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        // The server holds its half of the key: a new start goes straight to the camera.
        assertNotNull(manager.signIn(user.userId()));
    }

    @Test
    public void returningUserWithRecoveryIsUnlockedToTheCamera() throws Exception {
        User user = signUpEarlier("ray@example.org");
        // With a recovery file already made, the launch needs no onboarding screen.
        manager.newRecoveryGenerator(user).generate("Abcdef1!").get();
        OnboardingActivity onboarding = launch();
        waitFor(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(R.id.cameraFragment, destination(main));
    }

    /** An account made on this device earlier, as the sign-up screens leave it. */
    private User signUpEarlier(String email) throws Exception {
        SignupSession session = manager.createSignUpSession(Contact.email(email));
        session.sendOTP().get();
        User user = session.signUp(Start.Host.SERVER.lastOtp(email)).get();
        // These flags are what the sign-up screens leave; no recovery file is made here.
        prefs.setFirstRun(false);
        prefs.setFirstTimeUse(false);
        prefs.setSigned(true);
        prefs.setDefaultAccount(user.userId());
        return user;
    }

    private OnboardingActivity launch() {
        // setup() creates, starts and resumes the activity from the launcher intent; idle() then
        // runs the navigation it queued.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(OnboardingActivity.class, launch).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls until the condition holds, failing after 60 s of real time; each round advances the
     * main looper's clock by 100 ms and sleeps 10 ms so background threads can post results.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out on " + app.getResources().getResourceEntryName(destination()),
                    System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Finds the NavHostFragment among the activity's fragments; fails the test if there is none.
     */
    private NavHostFragment navHost(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return (NavHostFragment) fragment;
            }
        }
        throw new AssertionError("no nav host in " + activity);
    }

    /**
     * The primary navigation fragment of the launched onboarding activity, the screen now shown.
     */
    private Fragment screen() {
        return navHost(controller.get()).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return destination(controller.get());
    }

    /**
     * The id of the current destination, such as R.id.cameraFragment, in the given activity's nav
     * host.
     */
    private int destination(FragmentActivity activity) {
        return navHost(activity).getNavController().getCurrentDestination().getId();
    }
}
