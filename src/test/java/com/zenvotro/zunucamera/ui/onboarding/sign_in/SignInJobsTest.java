/*
 * Drives each way of signing in from the launcher under Robolectric: OTP then a QR hand-off
 * delivered by push, a login file with its password, the help screen with an account reset,
 * refusal of an account made by the older password library, an unknown address, passkeys to and
 * from a sibling app, and recreation with sheets open. Accounts are made either on an "other
 * phone", a separate MobileUserManager with its own preferences, directory and device value, or on
 * this phone through CameraModule's providers, and OTPs come from Start.Host.SERVER. The static
 * shown activity ties launch, waitFor's failure message and the @After hide together, while
 * launched keeps the controller that recreate needs.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.auth.di.CameraModule;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.LottieInputBinding;
import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.ScrollPinBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.SignInHelpBinding;
import com.zenvotro.user.auth.AuthManagerImpl;
import com.zenvotro.user.auth.context.AppType;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.dependencies.PlatformDependenciesImpl;
import com.zenvotro.user.keys.KeyCreator;
import com.zenvotro.user.profile.ProfileCreator;
import com.zenvotro.zunucamera.ui.onboarding.recovery.SetupKeyProtectionFragment;
import com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey.GeneratePasskeyFragment;
import databinding.FragmentSignInQrBinding;
import databinding.FragmentSignInRequestOtpBinding;
import databinding.GeneratePasskeyBinding;
import db.SqliteDataSource;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.migration.MigrateFragment;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.MainActivity;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.Start;
import com.zenvotro.zunucamera.service.ZunuFirebaseMessagingService;
import com.zenvotro.zunucamera.ui.device.DevicesViewModel;
import com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.SignInQrFragment;
import repository.SharedPrefRepository;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The sign-in jobs from the launcher: the landing's Sign in, then each way in. */
@RunWith(Start.Host.class)
public class SignInJobsTest {
    /**
     * Set by launch and cleared by hide after each test; static because the static waitFor reads
     * it to describe the screen when it gives up, so launch must run before any waitFor.
     */
    private static FragmentActivity shown;
    /**
     * The latest launch's controller, kept so tests can recreate the activity after opening a
     * sheet.
     */
    private ActivityController<OnboardingActivity> launched;
    private Application app;
    private SharedPrefRepository prefs;
    /**
     * Built in setUp; pushes from the server reach the app only when a test hands them to its
     * handleIntent.
     */
    private ZunuFirebaseMessagingService push;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        CameraModule module = CameraModule.INSTANCE;
        prefs = module.provideSharedPrefRepository(module.provideEncryptedPreferences(app));
        prefs.setFirstRun(false);
        // The phone is online.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // FCM hands the app its token at the start.
        push = Robolectric.buildService(ZunuFirebaseMessagingService.class).create().get();
        // This token string is the one the push listener in the QR test matches, so pushes meant
        // for this phone can be told from others.
        push.onNewToken("fcm-token-of-this-phone");
    }

    @Test
    public void otpThenQrHandOffFromASignedInPhoneSignsIn() throws Exception {
        MobileUserManager otherPhone = otherPhone();
        User user = signUp(otherPhone, "qr@example.org");
        // Holds the data of the push sent to this phone's token; pushes to any other token are
        // ignored.
        AtomicReference<Map<String, String>> pushed = new AtomicReference<>();
        Start.Host.SERVER.setPushListener((token, data) -> {
            if (token.equals("fcm-token-of-this-phone")) {
                pushed.set(data);
            }
        });

        FragmentActivity onboarding = launch();
        signInByOtp(onboarding, "qr@example.org");
        SignInQrFragment qr = (SignInQrFragment) current(onboarding);
        // The QR screen's "qrString" argument is what the screen shows; the other, already
        // signed-in phone sends it with its user, as scanning it would.
        String qrString = qr.requireArguments().getString("qrString");

        otherPhone.createSender().send(qrString, user).get();
        waitFor(() -> pushed.get() != null);
        // The pushed key-value data becomes extras on an intent with the messaging library's
        // receive action, and handleIntent processes it as a delivered message.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        pushed.get().forEach(message::putExtra);
        push.handleIntent(message);

        // nextActivity waits until the app starts MainActivity; the flags then say signed in, with
        // the other phone's user as the default account.
        assertEquals(MainActivity.class.getName(), nextActivity(onboarding).getComponent().getClassName());
        assertTrue(prefs.isSigned());
        assertEquals(user.userId(), prefs.getDefaultAccount());
    }

    @Test
    public void recoveryFileAndItsPasswordSignIn() throws Exception {
        MobileUserManager otherPhone = otherPhone();
        User user = signUp(otherPhone, "key@example.org");
        // The login file is generated on the other phone with its password and written into this
        // app's cache directory, where the picker result below points.
        File key = new File(app.getCacheDir(), "Key.zunu");
        try (InputStream in = otherPhone.newRecoveryGenerator(user).generate("Key#Pass12").get()) {
            Files.write(key.toPath(), in.readAllBytes());
        }

        FragmentActivity onboarding = launch();
        signInByOtp(onboarding, "key@example.org");
        FragmentSignInQrBinding screen = FragmentSignInQrBinding.bind(current(onboarding).requireView());
        screen.tabKey.performClick();
        screen.buttonImport.performClick();
        // The picker's start is read from both recorded lists: the for-result one gives the intent
        // to answer, and reading the plain one checks its action and empties it, so the later
        // nextActivity returns MainActivity rather than the picker.
        Intent picker = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(onboarding).getNextStartedActivity().getAction());
        shadowOf(onboarding).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(key)));
        idle();

        screen.etPassword.setText("Wrong#Pass1");
        screen.buttonUnlock.performClick();
        // Either message counts as the failure of the wrong password; what matters is that the
        // phone is not signed in.
        String invalid = app.getString(R.string.recovery_session_invalid);
        String failed = app.getString(R.string.auth_response_error);
        waitFor(() -> shown(onboarding, invalid) || shown(onboarding, failed));
        assertFalse(prefs.isSigned());

        screen.etPassword.setText("Key#Pass12");
        screen.buttonUnlock.performClick();
        assertEquals(MainActivity.class.getName(), nextActivity(onboarding).getComponent().getClassName());
        assertTrue(prefs.isSigned());
        assertEquals(user.userId(), prefs.getDefaultAccount());
    }

    /** The QR screen's "Need help?" opens sign-in help; a reset works after its view is made again. */
    @Test
    public void signInHelpOpensSupportListsTheDevicesAndResetsTheAccountAfterConfirming() throws Exception {
        // The account lives on another phone, so this phone reaches the help screen through the
        // OTP screens.
        User before = signUp(otherPhone(), "reset@example.org");
        FragmentActivity onboarding = launch();
        signInByOtp(onboarding, "reset@example.org");
        FragmentSignInQrBinding.bind(current(onboarding).requireView()).textViewNeedHelp.performClick();
        idle();
        SignInHelpBinding help = SignInHelpBinding.bind(current(onboarding).requireView());

        help.contactSupportButton.performClick();
        Intent support = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertEquals("https://privacy-app.example/support?p=mail", support.getDataString());
        // The account's devices come from the server with the sign-in session's token: the phone it signed up on.
        DevicesViewModel devices = new ViewModelProvider(onboarding).get(DevicesViewModel.class);
        waitFor(() -> !devices.getDevices().isEmpty());
        assertEquals(1, devices.getDevices().size());
        assertFalse("not this phone", devices.getDevices().get(0).isCurrent());

        // A crash on the main thread (an uncaught exception of a coroutine) fails the test rather than printing.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // The handler is set on the test's own thread, where the main looper's tasks run under
        // Robolectric; it is cleared again before the asserts.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        // Going to the other option and back makes the help screen's view anew, so the reset is
        // tried on a recreated view.
        help.otherOptionButton.performClick();
        idle();
        FragmentSignInRequestOtpBinding.bind(current(onboarding).requireView()).backButton.performClick();
        idle();
        SignInHelpBinding.bind(current(onboarding).requireView()).resetAccountButton.performClick();
        idle();
        // The confirmation is a child of the help fragment, tagged "RESET"; more than one view can
        // contain "Reset", case ignored, so the last match is clicked.
        DialogFragment confirm = (DialogFragment) current(onboarding).getChildFragmentManager().findFragmentByTag("RESET");
        View dialog = confirm.requireView();
        ArrayList<View> reset = new ArrayList<>();
        dialog.findViewsWithText(reset, "Reset", View.FIND_VIEWS_WITH_TEXT);
        reset.get(reset.size() - 1).performClick();

        // The reset makes the account's keys anew (seconds of key generation, more on a loaded machine): up to a minute.
        for (long end = System.currentTimeMillis() + 60_000; !prefs.isRecoveryRequired() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        waitFor(() -> current(onboarding) instanceof SetupKeyProtectionFragment);
        idle();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertNull(crash.get());
        assertTrue(prefs.isSigned());
        assertTrue(prefs.isRecoveryRequired());
        // The default account after the reset has the same user ID as the account first signed up.
        assertEquals(before.userId(), prefs.getDefaultAccount());
    }

    @Test
    public void anOlderPasswordAccountIsRefusedWhereTheLicenceServerRefuses() throws Exception {
        String email = "old@example.org";
        // Made with the older library directly, not through MobileUserManager, so sign-in meets an
        // account that needs migrating.
        signUpWithTheOlderApp(email, "Older#Pass1");

        FragmentActivity onboarding = launch();
        withText(onboarding, app.getString(R.string.landing_sign_in)).performClick();
        idle();
        ((TextView) onboarding.findViewById(R.id.sign_in_email_text)).setText(email);
        onboarding.findViewById(R.id.sign_in_btn_otp).performClick();
        // For this account, Get OTP leads to MigrateFragment, which asks for the older password,
        // instead of the OTP screen.
        waitFor(() -> current(onboarding) instanceof MigrateFragment);
        LottieInputBinding password = LottieInputBinding.bind(current(onboarding).requireView());
        password.etPassword.setText("Older#Pass1");
        password.proceedTextView.performClick();

        String refused = app.getString(R.string.auth_response_error);
        waitFor(() -> shown(onboarding, refused));
        // After the refusal the screen stays on MigrateFragment and the phone is not signed in.
        assertTrue(current(onboarding) instanceof MigrateFragment);
        assertFalse(prefs.isSigned());
    }

    @Test
    public void anUnknownEmailIsNotFound() {
        // Needs no throws clause: this file's waitFor wraps interrupts in AssertionError.
        FragmentActivity onboarding = launch();
        withText(onboarding, app.getString(R.string.landing_sign_in)).performClick();
        idle();
        ((TextView) onboarding.findViewById(R.id.sign_in_email_text)).setText("nobody@example.org");
        onboarding.findViewById(R.id.sign_in_btn_otp).performClick();
        waitFor(() -> shown(onboarding, "User not found"));
    }

    @Test
    public void aPasskeyFromASiblingAppSignsIn() throws Exception {
        MobileUserManager otherPhone = otherPhone();
        User user = signUp(otherPhone, "pass@example.org");
        FragmentActivity onboarding = openTheSignInOptions("pass@example.org");
        // layout3 starts the drive app for a result; as with the document picker, both recorded
        // lists are read, the second only to empty it.
        ScrollDetailBinding.bind(current(onboarding).requireView()).layout3.performClick();
        Intent ask = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        shadowOf(onboarding).getNextStartedActivity();
        assertEquals("com.zenvotro.zunudrive.EVENT_PASSWORDLESS_PASSKEY", ask.getAction());
        assertEquals(app.getPackageName(), ask.getStringExtra("ZenvotroInterAppCom"));
        String key = "k3y-from-drive";
        // The result carries what the drive app would answer: passkey data the other phone made
        // for this user under the chosen key, with that key alongside; the key is then typed into
        // the screen and captionText confirms it.
        shadowOf(onboarding).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putExtra("passkey", otherPhone.createPasskeyData(user, key)).putExtra("key", key));
        idle();
        SearchBarBinding enter = SearchBarBinding.bind(current(onboarding).requireView());
        enter.inputText.setText(key);
        enter.captionText.performClick();

        assertEquals(MainActivity.class.getName(), nextActivity(onboarding).getComponent().getClassName());
        assertTrue(prefs.isSigned());
        assertEquals(user.userId(), prefs.getDefaultAccount());
    }

    @Test
    public void aSiblingAppIsGivenAPasskeyForTheSavedAccount() throws Exception {
        // The account is made on this phone and saved as its signed-in one, so there is an account
        // to hand over.
        User user = signUpOnThisPhone("give@example.org");
        FragmentActivity onboarding = openThePasskeySheet();
        Fragment sheet = onboarding.getSupportFragmentManager().findFragmentByTag("GeneratePasskeyFragment");
        // layoutLeft in the sheet finishes the activity with RESULT_OK and an intent holding "key"
        // and "passkey", which the asserts then read.
        CardItemBinding2.bind(sheet.requireView()).layoutLeft.performClick();

        assertTrue(onboarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        Intent given = shadowOf(onboarding).getResultIntent();
        // The sibling app signs in with what it was given, as EnterPasskeyViewModel does: the key, then the data.
        User signedIn = otherPhone().signInPassKey(given.getStringExtra("key"), given.getStringExtra("passkey")).get();
        assertEquals(user.userId(), signedIn.userId());
    }

    /** Turned (or restored after the process was let go) with the sheet of sibling apps open: it is closed. */
    @Test
    public void theAppSheetOpenWhenTheScreenIsMadeAgainIsClosed() throws Exception {
        signUp(otherPhone(), "apps@example.org");
        FragmentActivity onboarding = openTheSignInOptions("apps@example.org");
        // text3 opens the sheet of sibling apps, tagged "SignInFragment".
        ScrollDetailBinding.bind(current(onboarding).requireView()).text3.performClick();
        idle();
        assertNotNull(onboarding.getSupportFragmentManager().findFragmentByTag("SignInFragment"));

        // launched is this test's controller, so recreate rebuilds that activity, and the tag is
        // then looked up on the new one.
        launched.recreate();
        idle();

        assertNull(launched.get().getSupportFragmentManager().findFragmentByTag("SignInFragment"));
    }

    /** Turned (or restored after the process was let go) with the passkey sheet open: it is closed. */
    @Test
    public void thePasskeySheetOpenWhenTheScreenIsMadeAgainIsClosed() throws Exception {
        signUpOnThisPhone("turn@example.org");
        openThePasskeySheet();

        launched.recreate();
        idle();

        assertNull(launched.get().getSupportFragmentManager().findFragmentByTag("GeneratePasskeyFragment"));
    }

    /** Hidden at the end: a picture that loads after a test must not draw its window into the next one. */
    @After
    public void hide() {
        // getViewRootImpl is reached by reflection because it is not public; when a window root
        // exists it is told the app is no longer visible, and the tasks that follow run.
        Object window = shown == null ? null : ReflectionHelpers.callInstanceMethod(shown.getWindow().getDecorView(), "getViewRootImpl");
        if (window != null) {
            ReflectionHelpers.callInstanceMethod(window, "dispatchAppVisibility", ClassParameter.from(boolean.class, false));
            idle();
        }
        // Cleared so the next test's waitFor cannot describe this test's activity.
        shown = null;
    }

    // ---- the landing, the OTP screens, and a phone that is already signed in

    /** An account signed up on this phone and saved as its signed-in one. */
    private User signUpOnThisPhone(String email) throws Exception {
        // A manager over this phone's own preferences, data directory and fingerprint, the same
        // three inputs the @Before state uses.
        CameraModule module = CameraModule.INSTANCE;
        MobileUserManager thisPhone = module.provideMobileUserManager(module.provideMasterKeyStore(prefs),
                module.provideDataDirPath(app), module.provideAuthConfig(module.provideDevice(module.provideFingerprint(app))));
        User user = signUp(thisPhone, email);
        // Signed in with the new user as default account, so a launch treats this phone as holding
        // that account.
        prefs.setSigned(true);
        prefs.setDefaultAccount(user.userId());
        return user;
    }

    /** The sign-in options (a passkey from a sibling app), reached from the QR screen with the drive app installed. */
    private FragmentActivity openTheSignInOptions(String email) {
        // A package entry for the drive app goes into the shadow package manager, so this app's
        // queries for installed packages find it, labelled "Drive".
        PackageInfo drive = new PackageInfo();
        drive.packageName = "com.zenvotro.zunudrive";
        drive.applicationInfo = new ApplicationInfo();
        drive.applicationInfo.packageName = drive.packageName;
        drive.applicationInfo.nonLocalizedLabel = "Drive";
        shadowOf(app.getPackageManager()).installPackage(drive);

        FragmentActivity onboarding = launch();
        signInByOtp(onboarding, email);
        // Back from the QR screen leads to the sign-in options that the callers bind.
        FragmentSignInQrBinding.bind(current(onboarding).requireView()).buttonBack.performClick();
        idle();
        return onboarding;
    }

    /** The drive app asks for a passkey; the passkey screen's continue opens the sheet that shows it. */
    private FragmentActivity openThePasskeySheet() {
        // Launched by the drive app's request instead of the launcher: the passkey action, limited
        // to this package, with the requester's package name in the extra.
        FragmentActivity onboarding = launch(new Intent("com.zenvotro.zunucamera.EVENT_PASSWORDLESS_PASSKEY")
                .setPackage(app.getPackageName()).putExtra("ZenvotroInterAppCom", "com.zenvotro.zunudrive"));
        waitFor(() -> current(onboarding) instanceof GeneratePasskeyFragment);
        GeneratePasskeyBinding.bind(current(onboarding).requireView()).continueButton.performClick();
        // The sheet is looked up by tag in the activity's manager once continue has opened it.
        waitFor(() -> onboarding.getSupportFragmentManager().findFragmentByTag("GeneratePasskeyFragment") != null);
        idle();
        return onboarding;
    }

    private FragmentActivity launch() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private FragmentActivity launch(Intent launch) {
        // setup runs the activity through create, start and resume; the controller is kept for
        // recreate.
        launched = Robolectric.buildActivity(OnboardingActivity.class, launch).setup();
        FragmentActivity activity = launched.get();
        // The phone tells the window that it shows (what plays on screen, the success animation, waits for it).
        Object window = ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView(), "getViewRootImpl");
        ReflectionHelpers.callInstanceMethod(window, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        idle();
        shown = activity;
        return activity;
    }

    /** Landing → Sign in → e-mail → Get OTP → the OTP from the server → Verify: the QR screen. */
    private void signInByOtp(FragmentActivity activity, String email) {
        withText(activity, app.getString(R.string.landing_sign_in)).performClick();
        idle();
        ((TextView) activity.findViewById(R.id.sign_in_email_text)).setText(email);
        activity.findViewById(R.id.sign_in_btn_otp).performClick();
        waitFor(() -> current(activity) instanceof
                com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.SignInVerifyOtpFragment);
        ScrollPinBinding pin = ScrollPinBinding.bind(current(activity).requireView());
        // String.valueOf turns what lastOtp returns into the pin's text; captionText then submits
        // it.
        pin.pinView.setText(String.valueOf(Start.Host.SERVER.lastOtp(email)));
        pin.captionText.performClick();
        waitFor(() -> current(activity) instanceof SignInQrFragment);
    }

    private MobileUserManager otherPhone() {
        CameraModule m = CameraModule.INSTANCE;
        // A separate preference file, mode 0 being private, and a cache subdirectory keep the
        // other phone's keys apart from this phone's, and its device value differs from this
        // phone's; each call builds a new manager over the same file and directory.
        SharedPrefRepository repository = m.provideSharedPrefRepository(app.getSharedPreferences("other-phone", 0));
        File dir = new File(app.getCacheDir(), "other-phone");
        dir.mkdirs();
        return m.provideMobileUserManager(m.provideMasterKeyStore(repository), dir.getPath(),
                m.provideAuthConfig(m.provideDevice("f0e1d2c3b4a59687")));
    }

    /** The account an older app left: signed up with a password, its keys and profile stored. */
    private void signUpWithTheOlderApp(String email, String password) throws Exception {
        // The older library keeps its database at user/user_database.db and its blocks in a blocks
        // directory, both inside this cache subdirectory; the blocks directory is made before the
        // manager is built.
        File dir = new File(app.getCacheDir(), "older-app");
        AuthConfiguration configuration = new AuthConfiguration();
        configuration.setAppId("app");
        configuration.setLicenseAppId("app");
        configuration.setDbPath(dir + File.separator + "user" + File.separator + "user_database.db");
        configuration.setAppType(AppType.CAMERA);
        configuration.setDeviceType(com.zenvotro.user.auth.context.DeviceType.ANDROID);
        configuration.setDevice(new com.zenvotro.user.auth.context.Device("", "phone", "Android", "fp-1"));
        configuration.setBlockPath(new File(dir, "blocks").toPath());
        new File(dir, "blocks").mkdirs();
        AuthManagerImpl authManager = new AuthManagerImpl(configuration);
        authManager.load().join();
        com.zenvotro.user.auth.signup.SignupSession signup = authManager.signup();
        signup.setUsername(email).join();
        signup.sendOTP().get();
        signup.verifyOTP(Start.Host.SERVER.lastOtp(email)).get();
        signup.setPassword(password);
        signup.setRegion("local");
        AuthContext context = signup.signup().join();
        // Keys are created first because the profile creator needs their credential key; the
        // platform it runs on uses an in-memory SQLite data source.
        byte[] credentialKey = new KeyCreator(context).create().join().getKey().getCredentialKey();
        PlatformDependencies platform = PlatformDependenciesImpl.builder(configuration)
                .setConnectionManager(new SqliteDataSource(":memory:")).build();
        new ProfileCreator(platform, context, credentialKey).create().join();
    }

    private static User signUp(MobileUserManager phone, String email) throws Exception {
        // The OTP is sent, then the last one the server holds for the address completes the
        // sign-up; each get blocks, and the returned user is the new account.
        SignupSession session = phone.createSignUpSession(Contact.email(email));
        session.sendOTP().get();
        return session.signUp(Start.Host.SERVER.lastOtp(email)).get();
    }

    // ---- waiting and finding

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds, each moving the main looper 100 ms and sleeping 30 ms: 20 s of looper
        // time and at least 6 s real; interrupts become AssertionError, so callers need no throws
        // clause.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) {
            // On timeout the message names the shown activity's current fragment and every shown
            // text, so a stuck screen can be read from the failure.
            StringBuilder screen = new StringBuilder(String.valueOf(current(shown)));
            texts(shown.getWindow().getDecorView(), screen);
            throw new AssertionError("waited 10 s on " + screen);
        }
    }

    /**
     * Depth first, it appends " | " and the text of each shown TextView, so a screen showing "Sign
     * in" and then "Next" adds " | Sign in | Next"; the loop runs only for view groups, which ends
     * the recursion at other views.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(" | ").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    private static Intent nextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        // The intent found is kept in the array because getNextStartedActivity removes what it
        // returns, and later polls would replace it with null.
        waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Fragment current(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                // The destination on screen; it can be null when the nav host has none set.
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

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Matches are filtered by isShown, so a view hidden itself or under a hidden parent is
        // never returned, only the first one on screen.
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }
}
