/*
 * Drives the settings screen end to end under Robolectric, starting each time from the launcher
 * intent and passing through the onboarding activity and MainActivity's settings button. Before
 * each test a new account is signed up through Start.Host.SERVER, a login file is generated for
 * it, and the preferences are set so this phone counts as signed into that account. The tests edit
 * the profile's name and picture, regenerate the login file, and recreate the activity with a
 * dialog open. Results are checked on the server, in this phone's profile manager, and by
 * recovering the account with the new file. Work finishes off the main thread and posts back, so
 * every step pumps the main looper through idle or waitFor.
 */
package com.zenvotro.zunucamera.ui.onboarding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.auth.di.CameraModule;
import app.ui.binding.FragmentDownloadRecoveryBinding;
import app.ui.binding.PhoneInputBinding2;
import app.ui.binding.ThumbnailBinding;
import binding.RegenerateRecoveryBinding;
import databinding.FragmentProtectRecoveryBinding;
import com.zenvotro.passwordless.auth.mobile.signin.SignInSession;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.profile.Profile;
import com.zenvotro.passwordless.auth.profile.api.ServerProfileRetriever;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.MainActivity;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.SettingsActivity;
import com.zenvotro.zunucamera.Start;
import com.zenvotro.zunucamera.ui.onboarding.recovery.download_recovery.DownloadRecoveryFragment;
import repository.SharedPrefRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/** A signed-in user's profile and login file, from the camera's settings as a person goes there. */
@RunWith(Start.Host.class)
public class FromSettingsJobsTest {
    private Application app;
    private SharedPrefRepository prefs;
    private MobileUserManager manager;
    private User user;
    private String email;

    /**
     * Runs before each test, so every test starts with its own newly made account on the server,
     * one login file already generated for it, and preferences that mark this phone as signed into
     * it.
     */
    @Before
    public void signedUpEarlierWithALoginFile() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID is written before any of the module's providers below run, so
        // whatever reads it gets the same value in each run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // Only the internet capability is added, on whatever network getActiveNetwork reports, so
        // code that asks the connectivity service about the active network sees it as online.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        CameraModule module = CameraModule.INSTANCE;
        // Built from CameraModule's providers rather than by hand; the four flags at the end of
        // this method are written through this repository.
        prefs = module.provideSharedPrefRepository(module.provideEncryptedPreferences(app));
        manager = module.provideMobileUserManager(module.provideMasterKeyStore(prefs), module.provideDataDirPath(app),
                module.provideAuthConfig(module.provideDevice(module.provideFingerprint(app))));
        email = "pia" + System.nanoTime() + "@example.org";
        SignupSession session = manager.createSignUpSession(Contact.email(email));
        // Each get blocks until the asynchronous step finishes; the OTP handed to signUp is the
        // one Start.Host.SERVER's lastOtp gives for this address after the send.
        session.sendOTP().get();
        user = session.signUp(Start.Host.SERVER.lastOtp(email)).get();
        // The generated file's stream is closed unread: only the fact that the account has a login
        // file matters here, and this password is not used again.
        manager.newRecoveryGenerator(user).generate("Abcdef1!").get().close();
        // With these four flags the launch in settingsController goes from the onboarding activity
        // straight to MainActivity, which it asserts; the default account is the user just made.
        prefs.setFirstRun(false);
        prefs.setFirstTimeUse(false);
        prefs.setSigned(true);
        prefs.setDefaultAccount(user.userId());
    }

    @Test
    public void nameAndPictureFromThePickerReachTheServerAndThisPhone() throws Exception {
        SettingsActivity settings = settings();
        PhoneInputBinding2 screen = openThePictureOptions(settings);
        // "Upload new" opens the picker again.
        Fragment options = settings.getSupportFragmentManager().findFragmentByTag("SetUpProfileFragment");
        ThumbnailBinding.bind(options.requireView()).layoutEnd.performClick();
        pick(settings, picture(Color.GREEN));

        // The field named emailInput carries the first name and phoneInput the last, as the
        // asserts below check; clicking titleText saves, and the toast is awaited because the save
        // finishes off the main thread.
        screen.emailInput.setText("Pia");
        screen.phoneInput.setText("Holm");
        screen.titleText.performClick();
        waitFor(() -> shown(settings, "Updated Successfully"));

        // A separate retriever, built from the user's API key and the manager's "user-server" URL,
        // reads what the server now holds, apart from this phone's stored profile.
        Profile onServer = new ServerProfileRetriever(user.apiKey(), manager.getUrls().get("user-server"))
                .get(Instant.EPOCH).get();
        Profile here = manager.getProfileManager(user).getProfile();
        assertEquals("Pia", onServer.firstName());
        assertEquals("Holm", onServer.lastName());
        assertEquals("Pia", here.firstName());
        byte[] picture = here.newPictureStream().readAllBytes();
        // The length check rules out both copies being empty, which would let the equality below
        // pass with no picture at all.
        assertTrue(picture.length > 0);
        assertArrayEquals(picture, onServer.newPictureStream().readAllBytes());
    }

    /** Turned (or restored after the process was let go) with the picture's options open: they are closed. */
    @Test
    public void thePictureOptionsOpenWhenTheScreenIsMadeAgainAreClosed() throws Exception {
        // The controller is kept, not just its activity, because recreate needs it; after
        // recreation controller.get returns the new activity.
        ActivityController<SettingsActivity> controller = settingsController();
        openThePictureOptions(controller.get());

        controller.recreate();
        idle();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("SetUpProfileFragment"));
    }

    @Test
    public void aNewNameWithoutAPictureIsSavedAndShownInSettings() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.button_edit_profile).performClick();
        idle();
        PhoneInputBinding2 screen = PhoneInputBinding2.bind(current(settings).requireView());
        screen.emailInput.setText("Pia");
        screen.phoneInput.setText("Holm");
        screen.titleText.performClick();
        waitFor(() -> shown(settings, "Updated Successfully"));
        // checkImage leaves the editor; the settings row then shows first and last name joined by
        // one space, "Pia" and "Holm" giving "Pia Holm".
        screen.checkImage.performClick();
        idle();
        TextView name = settings.findViewById(R.id.text_view_name);
        waitFor(() -> "Pia Holm".contentEquals(name.getText()));
        // Opened again, the screen shows the saved name.
        settings.findViewById(R.id.button_edit_profile).performClick();
        idle();
        waitFor(() -> "Pia".contentEquals(PhoneInputBinding2.bind(current(settings).requireView()).emailInput.getText()));
    }

    /**
     * The older path: regenerate, confirm, protect with a password (its strength checked). The screen shows
     * its progress, then the download screen the new file's path; that file opens the account with the password.
     */
    @Test
    public void regeneratingTheLoginFileProtectsAndSavesANewOne() throws Exception {
        SettingsActivity settings = settings();
        openTheRegenerateConfirmation(settings);
        // The confirmation is found by its tag in the activity's fragment manager, since it is not
        // the nav host's current destination.
        View dialog = settings.getSupportFragmentManager().findFragmentByTag("RegenerateRecoveryFragment").requireView();
        ArrayList<View> confirm = new ArrayList<>();
        dialog.findViewsWithText(confirm, "Continue", View.FIND_VIEWS_WITH_TEXT);
        // Text lookup matches any view whose text contains "Continue", ignoring case, so more than
        // one can match; the last one in view order is clicked.
        confirm.get(confirm.size() - 1).performClick();
        idle();

        FragmentProtectRecoveryBinding protect = FragmentProtectRecoveryBinding.bind(current(settings).requireView());
        // A lowercase-only password keeps the save button off and shows the error line; one mixing
        // upper and lower case, a digit and a symbol turns it on.
        protect.etPassword.setText("newpassword");
        assertFalse(protect.buttonSaveContinue.isEnabled());
        assertEquals(View.VISIBLE, protect.textViewErrorPassword.getVisibility());
        protect.etPassword.setText("New#Pass12");
        assertTrue(protect.buttonSaveContinue.isEnabled());
        protect.buttonSaveContinue.performClick();
        // The main thread's tasks one at a time, so the progress is seen before the screen moves on.
        for (long end = System.currentTimeMillis() + 30_000; protect.layoutContent.isEnabled()
                && System.currentTimeMillis() < end; Thread.sleep(5)) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse("no progress shown", protect.layoutContent.isEnabled());
        waitFor(() -> current(settings) instanceof DownloadRecoveryFragment);
        String path = FragmentDownloadRecoveryBinding.bind(current(settings).requireView()).fileNameText.getText().toString();
        assertTrue(path, path.startsWith("Download/zunu/Key"));
        // substring(9) drops the nine characters of "Download/", so a shown path such as
        // "Download/a/Key1" is looked up as "a/Key1" inside the public downloads directory.
        File key = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path.substring(9));

        // A new sign-in session, verified by OTP, recovers the account from the saved file with
        // the new password; matching user IDs tie the file to this account.
        SignInSession session = manager.createSignInSession(Contact.email(email));
        session.sendOTP().get();
        session.verifyOTP(Start.Host.SERVER.lastOtp(email)).get();
        try (InputStream in = new FileInputStream(key)) {
            assertEquals(user.userId(), session.recover(in, "New#Pass12").get().userId());
        }
    }

    @Test
    public void theRegenerateConfirmationOpenWhenTheScreenIsMadeAgainIsClosed() throws Exception {
        ActivityController<SettingsActivity> controller = settingsController();
        openTheRegenerateConfirmation(controller.get());

        controller.recreate();
        idle();

        // The tag is looked up on the new activity; null means the recreated screen did not bring
        // the confirmation back.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("RegenerateRecoveryFragment"));
    }

    // ---- the path a person takes: the launcher, the camera, its settings button

    /** The login file's screen, once it shows the file's date; its regenerate button asks to confirm. */
    private void openTheRegenerateConfirmation(SettingsActivity settings) throws Exception {
        // The login-file row's text starts with "Login file created on" only once its data has
        // loaded, and its button is clicked only after that.
        TextView loginFile = settings.findViewById(R.id.text_view_login_file);
        waitFor(() -> loginFile.getText().toString().startsWith("Login file created on"));
        settings.findViewById(R.id.button_login_file).performClick();
        idle();
        // The regenerate button opens the confirmation tagged "RegenerateRecoveryFragment" that
        // the callers look up.
        RegenerateRecoveryBinding.bind(current(settings).requireView()).regenerateButton.performClick();
        idle();
    }

    /** The profile editor given a picture: with one, its edit button offers the picture's options. */
    private PhoneInputBinding2 openThePictureOptions(SettingsActivity settings) throws Exception {
        settings.findViewById(R.id.button_edit_profile).performClick();
        idle();
        PhoneInputBinding2 screen = PhoneInputBinding2.bind(current(settings).requireView());
        // No picture yet: the edit button opens the picker straight away.
        screen.clearImage.performClick();
        pick(settings, picture(Color.RED));
        // Now that a picture is set, the same button opens the options tagged
        // "SetUpProfileFragment" instead of the picker.
        screen.clearImage.performClick();
        idle();
        return screen;
    }

    private SettingsActivity settings() throws Exception {
        // The controller is dropped here, so callers of this helper cannot recreate the activity.
        return settingsController().get();
    }

    private ActivityController<SettingsActivity> settingsController() throws Exception {
        // Robolectric records a started activity's intent instead of starting it, so each step
        // reads that intent, asserts which activity it names and builds that activity itself;
        // setup runs it through create, start and resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launch).setup().get();
        Intent next = nextStarted(onboarding);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.image_settings).performClick();
        next = nextStarted(main);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, next).setup();
        idle();
        return settings;
    }

    /** The photo picker answers with the chosen picture; the screen keeps it once read and compressed. */
    private static void pick(FragmentActivity activity, Uri chosen) throws InterruptedException {
        // Must run while the screen that started the picker is the nav host's current destination;
        // this call consumes the recorded picker intent that receiveResult answers with the file's
        // Uri.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        Fragment screen = current(activity);
        byte[] before = ReflectionHelpers.getField(screen, "pictureBytes");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(chosen));
        // The comparison is by reference: any new array counts, even with equal contents, and a
        // null before counts as soon as one is set.
        waitFor(() -> ReflectionHelpers.getField(screen, "pictureBytes") != before);
    }

    private Uri picture(int color) throws Exception {
        // 40 by 40 pixels of one colour, saved as PNG, whose lossless format ignores the quality
        // of 100.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The name carries the colour in hex: Color.RED, 0xFFFF0000, gives "picked-ffff0000.png",
        // so the red and green pictures are separate files in the cache directory.
        File file = new File(app.getCacheDir(), "picked-" + Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Returns the primary navigation fragment of the first NavHostFragment in the activity's
     * manager, the destination on screen; it can be null when no destination is set, and the
     * method throws when there is no nav host.
     */
    private static Fragment current(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return fragment.getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        throw new AssertionError("no nav host in " + activity);
    }

    private static boolean shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so once found it is kept in the
        // one-element array, which lets the lambda assign it, and later polls cannot replace it
        // with null.
        waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void idle() {
        // Runs every task the paused main looper has due now, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the main looper's clock 100 ms, running what falls due, then sleeps 30
        // ms of real time for background threads: 300 rounds give 30 s of looper time and at least
        // 9 s real before the final assert fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue("waited too long", done.getAsBoolean());
    }
}
