/*
 * Drives a signed-in user through the camera app's settings under the Start.Host runner, covering
 * the profile, login file, logout, subscription, devices, feedback, about, device linking, licence
 * refresh, profile sync, account authenticator and push handling. signedUpEarlier gives each test
 * a new account signed up against Start.Host.SERVER and sets preference flags so the launch path
 * goes straight to the camera screen. Tests reach screens the way a person would: camera() follows
 * onboarding's started intent into MainActivity, and settingsController() taps the settings icon
 * and builds SettingsActivity from the intent that tap started. Background work is awaited by idle
 * and nextStarted, which alternate running the main looper with short real sleeps, so each tap
 * must be followed by looper idling before its effects are read.
 */
package com.zenvotro.zunucamera.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.di.CameraModule;
import app.data.PreferenceSessionStore;
import app.logout.LogoutConfirmationDialogFragment;
import app.security.MasterKeyStoreImpl;
import app.ui.binding.CardItemBinding;
import app.ui.binding.FeedbackFormBinding;
import com.google.android.material.chip.Chip;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.exchange.MobileQR;
import com.zenvotro.passwordless.auth.mobile.signin.SignInSession;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.profile.ProfileImpl;
import com.zenvotro.passwordless.auth.profile.api.ServerProfileUpdater;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.MainActivity;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.SettingsActivity;
import com.zenvotro.zunucamera.Start;
import com.zenvotro.zunucamera.feature_subscription.SubscriptionActivity;
import com.zenvotro.zunucamera.ui.link_a_device.LinkADeviceFragment;
import com.zenvotro.zunucamera.account_manager.AccountAuthenticatorService;
import com.zenvotro.zunucamera.service.ZunuFirebaseMessagingService;
import com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.future.FutureKt;
import messaging.AuthenticatorPayloadsKt;
import repository.SharedPrefRepository;
import ui.feedback.FeedbackDialogFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings jobs of a signed-in user, from the camera screen's settings button as the app starts them. */
@RunWith(Start.Host.class)
public class SettingsScreenTest {
    /**
     * Counts test instances across the run; it is only ever incremented, in the EMAIL initializer.
     */
    private static int accounts;
    private final String EMAIL = "ann" + (++accounts) + "@example.org";
    private Application app;
    /**
     * Built from the same module providers the app uses, so tests write and read the very
     * preferences the app's screens see.
     */
    private SharedPrefRepository prefs;
    private MobileUserManager manager;
    private User user;

    /**
     * Runs before every test. The order matters: prefs must exist before thisPhonesManager(),
     * which reads them through provideMasterKeyStore.
     */
    @Before
    public void signedUpEarlier() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Fixes the secure ANDROID_ID setting before any provider runs, so every read of it in the
        // test gets one known value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        CameraModule module = CameraModule.INSTANCE;
        SharedPreferences shared = module.provideEncryptedPreferences(app);
        prefs = module.provideSharedPrefRepository(shared);
        manager = thisPhonesManager();
        SignupSession session = manager.createSignUpSession(Contact.email(EMAIL));
        // sendOTP must finish before lastOtp is read, or the server would have no code recorded
        // for this address.
        session.sendOTP().get();
        user = session.signUp(Start.Host.SERVER.lastOtp(EMAIL)).get();
        // These four flags mark first run and first use as done and this user as signed in and
        // default; camera() asserts that onboarding then forwards straight to MainActivity.
        prefs.setFirstRun(false);
        prefs.setFirstTimeUse(false);
        prefs.setSigned(true);
        prefs.setDefaultAccount(user.userId());
    }

    @Test
    public void settingsShowTheProfileAndEditProfileOpensItsScreen() throws Exception {
        // png() yields a 40 by 40 image, which is why the bitmap width asserted below is 40.
        manager.getProfileManager(user).upsert(new ProfileImpl("Ann", "Lee", png())).get();
        SettingsActivity settings = settings();
        View root = settings.getWindow().getDecorView();
        ImageView picture = root.findViewById(R.id.image_view_profile);
        // Polls for up to 40 rounds, about 4 seconds of looper time, until the profile image has
        // been decoded and set.
        idle(() -> picture.getDrawable() instanceof BitmapDrawable, 40);

        assertEquals("Ann Lee", ((TextView) root.findViewById(R.id.text_view_name)).getText().toString());
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        root.findViewById(R.id.button_edit_profile).performClick();
        // The click only queues navigation; idling the main looper lets the NavController reach
        // the profile editor.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.setUpProfileFragment, currentDestination(settings));
    }

    @Test
    public void withoutAProfileTheEmailIsShownAndTheLoginFileDateLeadsToRegenerating() throws Exception {
        // A login file is generated and its handle closed, so the settings screen has a creation
        // date to show.
        manager.newRecoveryGenerator(user).generate("correct horse").get().close();
        SettingsActivity settings = settings();
        View root = settings.getWindow().getDecorView();
        TextView loginFile = root.findViewById(R.id.text_view_login_file);
        idle(() -> loginFile.getText().toString().startsWith("Login file created on"), 40);

        // No profile was stored in this test, so the name row falls back to the sign-up email.
        assertEquals(EMAIL, ((TextView) root.findViewById(R.id.text_view_name)).getText().toString());
        assertTrue(loginFile.getText().toString().contains(String.valueOf(java.time.Year.now().getValue())));
        root.findViewById(R.id.button_login_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.regenerateRecoveryFragment, currentDestination(settings));
    }

    @Test
    public void logOutFromItsDialogRemovesTheAccountAndRestartsAtTheLauncher() throws Exception {
        // The account is added before settings opens; logout is then expected to remove it.
        apps.AccountManager accounts = new apps.AccountManager(app);
        accounts.addAccount(user.userId());
        SettingsActivity settings = settings();
        settings.findViewById(R.id.button_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LogoutConfirmationDialogFragment dialog = (LogoutConfirmationDialogFragment)
                settingsFragment(settings).getChildFragmentManager().findFragmentByTag("logout");
        // The confirm control starts disabled; checking the box below is what enables it.
        assertFalse(dialog.getUi().detailView.isEnabled());

        dialog.getUi().checkBox.setChecked(true);
        dialog.getUi().detailView.performClick();
        // Waits for the restart intent, then checks it targets onboarding with exactly CLEAR_TASK
        // plus NEW_TASK, so no old screens remain behind it.
        Intent next = nextStarted(settings);

        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(settings.isFinishing());
        assertTrue(accounts.getAccounts().isEmpty());
        // A fresh manager is built so the check reads stored state, not anything cached in the
        // test's own manager.
        assertTrue(thisPhonesManager().recentAccounts().isEmpty());
        assertFalse(prefs.isSigned());
        assertNull(prefs.getDefaultAccount());
    }

    @Test
    public void theLogoutDialogsLoginFileLinkOpensTheLoginFileScreen() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.button_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LogoutConfirmationDialogFragment dialog = (LogoutConfirmationDialogFragment)
                settingsFragment(settings).getChildFragmentManager().findFragmentByTag("logout");
        TextView message = dialog.getUi().amountView;
        // Collects the clickable spans across the whole message text; the login file link is taken
        // to be the first of them.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);

        links[0].onClick(message);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.setRecoveryFragment, currentDestination(settings));
        // Following the link changes screens but must leave the user signed in.
        assertTrue(prefs.isSigned());
    }

    /** Turned (or restored after the process was let go) with the dialog open: the screen comes back without it. */
    @Test
    public void theLogoutDialogOpenWhenTheScreenIsMadeAgainIsClosed() throws Exception {
        ActivityController<SettingsActivity> controller = settingsController();
        controller.get().findViewById(R.id.button_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys the activity and builds it again from its saved state, just as a
        // rotation does.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(settingsFragment(controller.get()).getChildFragmentManager().findFragmentByTag("logout"));
    }

    @Test
    public void theSubscriptionScreenShowsNoPlanWhileTheLicenceServerRefuses() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.button_subscription).performClick();
        Intent next = nextStarted(settings);
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class, next).setup().get();
        // The condition is always false, so all 10 rounds run (about 1 second of looper time),
        // giving the screen's background requests time to finish.
        idle(() -> false, 10);

        // The card binding is attached to the first child of the content view, the root of the
        // subscription layout.
        CardItemBinding card = CardItemBinding.bind(
                ((ViewGroup) subscription.findViewById(android.R.id.content)).getChildAt(0));
        // All three detail lines stay empty because no plan was loaded.
        assertEquals("", card.thirdText.getText().toString());
        assertEquals("", card.fourthText.getText().toString());
        assertEquals("", card.fifthText.getText().toString());
        // A click on the title row is expected to finish the subscription activity.
        card.titleText.performClick();
        assertTrue(subscription.isFinishing());
    }

    @Test
    public void theDevicesScreenListsThisDeviceFromTheServer() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.button_devices).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.devicesFragment, currentDestination(settings));
        View root = settings.getWindow().getDecorView();
        // Waits until a list row labelled as this device appears; the list is filled from a server
        // reply.
        idle(() -> withText(root, app.getString(R.string.set_this_device)) != null, 40);

        assertNotNull(withText(root, app.getString(R.string.set_this_device)));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Only this phone has been used with the account in this test, so the list holds exactly
        // one device.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackFromSettingsSendsTheRatingChipsAndComment() throws Exception {
        SettingsActivity settings = settings();
        Button feedback = settings.findViewById(R.id.button_feedback);
        // The feedback button becomes enabled only after background work, so it is polled before
        // clicking.
        idle(feedback::isEnabled, 40);
        feedback.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackDialogFragment dialog = (FeedbackDialogFragment)
                settingsFragment(settings).getChildFragmentManager().findFragmentByTag(FeedbackDialogFragment.TAG);
        FeedbackFormBinding form = FeedbackFormBinding.bind(dialog.requireView());
        // Submit has its word and a size, and a tap does nothing until a star is picked.
        assertNotNull(withText(form.ratingLayout, app.getString(R.string.submit)));
        assertTrue(form.ratingLayout.getHeight() > 0);
        assertFalse(form.ratingLayout.isEnabled());
        // tap sends real touch events, which a disabled view ignores; performClick would call the
        // listener regardless of the enabled state.
        tap(form.ratingLayout);
        // The dialog is still added, which shows that tapping the disabled submit control did
        // nothing.
        assertTrue(dialog.isAdded());

        form.ratingBar.setRating(4);
        form.ratingBar.performClick();
        ((Chip) form.chipGroup.getChildAt(1)).setChecked(true);
        form.commentInput.setText("Sharp photos");
        tap(form.ratingLayout);
        // Waits until the server has recorded at least one feedback answer for this user.
        idle(() -> !Start.Host.SERVER.feedbackAnswers(user.userId()).isEmpty(), 40);

        // The stand-in's JSON nodes come from outside the app's class loader: read as text.
        String sent = ((java.util.List<?>) Start.Host.SERVER.feedbackAnswers(user.userId())).get(0).toString();
        // The sent text doubles as the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(sent, sent.contains("{\"rating\":4}") && sent.contains("[\"Videos\"]") && sent.contains("Sharp photos"));
    }

    @Test
    public void theFeedbackDialogOpenWhenTheScreenIsMadeAgainIsClosed() throws Exception {
        ActivityController<SettingsActivity> controller = settingsController();
        Button feedback = controller.get().findViewById(R.id.button_feedback);
        // As in the logout case, the dialog is opened before recreate() and must not come back
        // after it.
        idle(feedback::isEnabled, 40);
        feedback.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(settingsFragment(controller.get()).getChildFragmentManager().findFragmentByTag(FeedbackDialogFragment.TAG));
    }

    @Test
    public void theThirdLaunchPromptsForFeedbackAndCancellingResetsTheCounter() throws Exception {
        // Starting at 3, this launch brings up the feedback prompt; after the click the counter is
        // expected to read 4 and the server to hold no answer.
        prefs.setLaunchCounter(3);
        MainActivity main = camera();
        // The prompt is attached to MainActivity's own fragment manager, so it is found by type
        // there.
        idle(() -> feedbackPrompt(main) != null, 40);
        FeedbackDialogFragment dialog = feedbackPrompt(main);
        FeedbackFormBinding form = FeedbackFormBinding.bind(dialog.requireView());

        form.attachImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, prefs.getLaunchCounter());
        assertTrue(Start.Host.SERVER.feedbackAnswers(user.userId()).isEmpty());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheOtherAppsAndSocialPages() throws Exception {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.button_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.aboutUsFragment, currentDestination(settings));
        View root = settings.getWindow().getDecorView();
        // The version label must match this exact text, name plus build number in brackets.
        assertNotNull(withText(root, "v2.0.34 (113)"));

        root.findViewById(R.id.button_5).performClick();
        // Each started intent is read back right after its own click, so the two link intents
        // cannot be confused.
        Intent drive = shadowOf(settings).getNextStartedActivity();
        root.findViewById(R.id.button_1).performClick();
        Intent social = shadowOf(settings).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, drive.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.driveapp", drive.getDataString());
        assertEquals("https://facebook.com/examplecompany", social.getDataString());
    }

    @Test
    public void linkingADeviceSendsThisAccountToTheDeviceWhoseQrIsScanned() throws Exception {
        // The other phone must already be waiting with its QR code, and the push listener must be
        // set, before the scan sends anything.
        MobileQR qr = otherDeviceWaitingWithItsQr();
        CompletableFuture<String> pushed = new CompletableFuture<>();
        // The first push the server sends completes the future with its payload field; later
        // pushes do not change it.
        Start.Host.SERVER.setPushListener((token, data) -> pushed.complete(data.get("payload")));
        SettingsActivity settings = settings();
        settings.findViewById(R.id.button_link_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The primary navigation fragment of the nav host is the screen now shown, here the
        // link-a-device scanner.
        LinkADeviceFragment screen = (LinkADeviceFragment) navHost(settings).getChildFragmentManager()
                .getPrimaryNavigationFragment();

        // Feeds a generated QR image straight to the scanner's decoder in place of a camera frame.
        assertTrue(screen.getCodeScanner().decodeFrame(qrImage(qr.getQRString())));
        // The other phone signs in with the payload this phone pushed, which should yield the same
        // account; each wait is capped at 10 seconds.
        User other = qr.signIn(pushed.get(10, TimeUnit.SECONDS)).get(10, TimeUnit.SECONDS);

        assertEquals(user.userId(), other.userId());
        View root = settings.getWindow().getDecorView();
        idle(() -> withText(root, app.getString(R.string.set_link_done)) != null, 40);
        assertNotNull(withText(root, app.getString(R.string.set_link_done)));
    }

    @Test
    public void mainActivityRefreshesTheLicenceAndItsRefusalIsOnlyPrinted() throws Exception {
        // Standard error is captured while the camera screen starts and restored in finally, so
        // later output is not swallowed even if camera() throws.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true));
        MainActivity main;
        try {
            main = camera();
            idle(() -> printed.toString().contains("licence refused"), 40);
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("licence refused"));
        assertFalse(main.isFinishing());
        // After the refusal the user's licence is still null, and MainActivity keeps running.
        assertNull(manager.signIn(user.userId()).license());
    }

    @Test
    public void signingInSyncsTheProfileFromTheServer() throws Exception {
        // The profile is written to the server directly, so the local copy is still empty until
        // the app syncs.
        new ServerProfileUpdater(user.apiKey(), manager.getUrls().get("user-server"))
                .update(new ProfileImpl("Ann", "Lee", png())).get();
        assertNull(manager.getProfileManager(user).getProfile());

        camera();
        // Launching the camera screen should pull the server profile down; this polls until it is
        // stored locally.
        idle(() -> manager.getProfileManager(user).getProfile() != null, 40);

        assertEquals("Ann", manager.getProfileManager(user).getProfile().firstName());
    }

    @Test
    public void theAccountTheAppAddsIsReadBackThroughItsAuthenticator() {
        // Resolves which service in the app's own package answers the authenticator intent.
        ResolveInfo bound = app.getPackageManager().resolveService(
                new Intent(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName()), 0);
        assertEquals(AccountAuthenticatorService.class.getName(), bound.serviceInfo.name);
        assertNotNull(Robolectric.setupService(AccountAuthenticatorService.class)
                .onBind(new Intent(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT)));

        new apps.AccountManager(app).addAccount(user.userId());

        // Reads accounts through the platform AccountManager by the app's account type, not
        // through the app's own wrapper.
        Account[] accounts = android.accounts.AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type));
        assertEquals(1, accounts.length);
        assertEquals(user.userId(), accounts[0].name);
        assertTrue(new apps.AccountManager(app).isRegistered(user.userId()));
    }

    @Test
    public void thePushServiceKeepsANewTokenAndHandsTheSignInPayloadToTheQrSignIn() throws Exception {
        // onNewToken must store the token in the same preferences the test reads back.
        ZunuFirebaseMessagingService push = Robolectric.setupService(ZunuFirebaseMessagingService.class);
        push.onNewToken("token-b");
        assertEquals("token-b", prefs.getFcmToken());

        MobileQR qr = otherDeviceWaitingWithItsQr();
        CompletableFuture<String> pushed = new CompletableFuture<>();
        Start.Host.SERVER.setPushListener((token, data) -> pushed.complete(data.get("payload")));
        // This phone sends its account to the waiting phone's QR, which makes the server push a
        // payload.
        manager.createSender().send(qr.getQRString(), user).get(10, TimeUnit.SECONDS);
        // Starts a coroutine on the IO dispatcher that waits for the first authenticator payload
        // the app emits and completes a future with it.
        CompletableFuture<String> handedOn = FutureKt.future(GlobalScope.INSTANCE, Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                (scope, continuation) -> FlowKt.first(AuthenticatorPayloadsKt.getAuthenticatorPayloads(), continuation));
        // Spins until the collector is subscribed, so the payload emitted by handleIntent below
        // cannot go out before anyone is listening; the loop has no limit.
        while (AuthenticatorPayloadsKt.getAuthenticatorPayloads().getSubscriptionCount().getValue() == 0) {
            Thread.sleep(5);
        }
        // Builds a message intent with kind and payload extras, as the push service would receive
        // it.
        push.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("kind", "authenticator").putExtra("payload", pushed.get(10, TimeUnit.SECONDS)));
        shadowOf(Looper.getMainLooper()).idle();

        // Signing in with the payload the app handed on proves the service forwarded it unchanged.
        User signedIn = qr.signIn(handedOn.get(10, TimeUnit.SECONDS)).get(10, TimeUnit.SECONDS);
        assertEquals(user.userId(), signedIn.userId());
    }

    // ---- the path a person takes

    private MainActivity camera() throws Exception {
        // Starts from the package's launch intent so the test enters the app the way the launcher
        // does.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class, launch).setup().get();
        Intent next = nextStarted(onboarding);
        // Holds only because signedUpEarlier set the first-run and signed-in flags.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private SettingsActivity settings() throws Exception {
        return settingsController().get();
    }

    private ActivityController<SettingsActivity> settingsController() throws Exception {
        MainActivity main = camera();
        main.findViewById(R.id.image_settings).performClick();
        Intent next = nextStarted(main);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; the 8 unconditional rounds
        // then let its first loads run.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, next).setup();
        idle(() -> false, 8);
        return settings;
    }

    /** The account library as the app's providers build it on this phone. */
    private MobileUserManager thisPhonesManager() {
        // Builds the manager through the same provider chain as the app, so it shares this phone's
        // key store, data directory and device config.
        CameraModule module = CameraModule.INSTANCE;
        return module.provideMobileUserManager(module.provideMasterKeyStore(prefs), module.provideDataDirPath(app),
                module.provideAuthConfig(module.provideDevice(module.provideFingerprint(app))));
    }

    /**
     * Returns the first feedback dialog found or null, so it can serve as a polling condition.
     */
    private static FeedbackDialogFragment feedbackPrompt(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FeedbackDialogFragment) {
                return (FeedbackDialogFragment) fragment;
            }
        }
        return null;
    }

    private static SettingsFragment settingsFragment(SettingsActivity settings) {
        // Takes the nav host's first child fragment and casts it; this assumes the settings screen
        // is still at the bottom of the stack.
        return (SettingsFragment) navHost(settings).getChildFragmentManager().getFragments().get(0);
    }

    private static NavHostFragment navHost(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return (NavHostFragment) fragment;
            }
        }
        // Failing with an assertion names the activity, instead of leaving a null to fail later.
        throw new AssertionError("no nav host in " + activity);
    }

    /** Another phone at the QR sign-in: OTP verified, its code on screen, waiting for this account. */
    private MobileQR otherDeviceWaitingWithItsQr() throws Exception {
        // Uses its own device fingerprint, a "b" files directory and "b" preferences, so none of
        // its state overlaps this phone's.
        Device device = new Device("", "b", "Android", "fp-b", DeviceType.ANDROID);
        MobileUserManager other = new MobileUserManagerImpl(new File(app.getFilesDir(), "b").toPath(),
                new AuthConfig(App.CAMERA, device, Start.Host.SERVER.baseUrl(), Env.PRODUCTION),
                new MasterKeyStoreImpl(new PreferenceSessionStore(app.getSharedPreferences("b", 0))));
        SignInSession session = other.createSignInSession(Contact.email(EMAIL));
        session.sendOTP().get();
        session.verifyOTP(Start.Host.SERVER.lastOtp(EMAIL)).get();
        // Registers push token "push-b" and returns the QR that waits for an account.
        return session.signInWithQR("push-b").get();
    }

    private static Bitmap qrImage(String text) throws Exception {
        // Encodes the text as a 400 by 400 QR matrix, one cell per pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        int[] pixels = new int[400 * 400];
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // Row-major layout: the pixel at x 3, y 2 lands at index 2 * 400 + 3 = 803.
                pixels[y * 400 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
    }

    private static byte[] png() {
        // A 40 by 40 solid blue image; for PNG the quality argument of 100 is ignored, since the
        // format is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Tries up to 40 rounds of 250 ms looper time plus a 50 ms real sleep, about 10 seconds of
     * looper time, then fails with an assertion.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int wait = 0; wait < 40; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started from " + activity);
    }

    private static void idle(BooleanSupplier done, int rounds)
            throws InterruptedException {
        // Stops as soon as done returns true; with 40 rounds that means at most about 4 seconds of
        // looper time and 2 seconds of real sleep.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A final idle runs tasks that are already due, even when the loop stopped early.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // A down at time 0 and an up 10 ms later at the same point count as a click only if the
        // view is enabled.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int currentDestination(FragmentActivity activity) {
        // Reads the id of the NavController's current destination, so tests can compare it with
        // navigation ids.
        return navHost(activity).getNavController().getCurrentDestination().getId();
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The platform search is a case-insensitive substring match, so the loop below keeps only
        // shown TextViews whose text is exactly equal.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }
}
