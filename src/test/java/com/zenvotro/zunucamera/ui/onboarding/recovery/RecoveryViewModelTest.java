/*
 * Checks the recovery file made during onboarding from start to end. A signed-up account has no
 * recovery info at first, and the repository reports an UNKNOWN error. generateRecoveryFile is
 * then run with a password, and the main looper is stepped until the step flow reaches
 * DownloadedKey. The test then checks the file in Downloads, the cleared recovery flag and today's
 * creation date. Finally a manager in an empty folder signs in by OTP and recovers the same
 * account from the file bytes and the password.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import app.data.PreferenceSessionStore;
import app.data.RecoveryInfoRepositoryImpl;
import app.di.PasswordlessManager;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.signin.SignInSession;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.domain.model.RecoveryInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import repository.RecoveryInfoRepository;
import result.Errors;
import result.Result;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import service.RecoveryService;
import standin.UserServerStandIn;

/**
 * The recovery key file made during onboarding: RecoveryViewModel generates it with the password, stores the
 * server half, saves it to Downloads; the recovery info repository then tells when it was made.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryViewModelTest {
    /**
     * Holds the folders of both managers and removes them when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private UserServerStandIn server;

    @Before
    public void start() {
        server = new UserServerStandIn().start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The fingerprint follows the folder name, so "a" and "b" are separate devices of one account.
     */
    private MobileUserManager manager(Path dir) {
        Device device = new Device("", "Phone", "Android", "fp-" + dir.getFileName(), DeviceType.ANDROID);
        return new MobileUserManagerImpl(dir, new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION),
                new FileMasterKeyStore(dir));
    }

    /**
     * getRecoveryInfo is a suspend function; runBlocking returns its result untyped, and callers
     * cast it to Result.Error or Result.Success.
     */
    private Object recoveryInfo(RecoveryInfoRepository repository) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.getRecoveryInfo(cont));
    }

    @Test
    public void generatedFileIsSavedToDownloadsAndRecoversTheAccountWithItsPassword() throws Exception {
        MobileUserManager manager = manager(folder.newFolder("a").toPath());
        SignupSession session = manager.createSignUpSession(Contact.email("ann@example.org"));
        session.sendOTP().get();
        User user = session.signUp(server.lastOtp("ann@example.org")).get();
        PasswordlessManager passwordless = new PasswordlessManager(manager);
        passwordless.updateUser(user);
        Context context = RuntimeEnvironment.getApplication();
        PreferenceSessionStore prefs = new PreferenceSessionStore(context.getSharedPreferences("s", 0));
        // Set first so that the test can see the view model clear it once the file is saved.
        prefs.setRecoveryRequired(true);
        // The repository talks to the server through Retrofit with Gson; the base URL gets a
        // trailing slash because Retrofit refuses a base URL that does not end in one.
        RecoveryInfoRepository repository = new RecoveryInfoRepositoryImpl(new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create()).baseUrl(server.baseUrl() + "/").build()
                .create(RecoveryService.class), passwordless);
        // No recovery file exists yet, so the lookup fails with UNKNOWN; this makes the later
        // Success come from the file made below.
        assertEquals(Errors.ErrorKind.UNKNOWN, ((Result.Error<?, ?>) recoveryInfo(repository)).getError());

        RecoveryViewModel viewModel = new RecoveryViewModel(manager, passwordless, prefs, context);
        // The work runs in the background: each round lets 500 ms of looper time pass and sleeps
        // 20 ms so other threads can post, for up to 60 seconds; if it never gets there, the cast
        // below fails.
        viewModel.generateRecoveryFile("Correct-horse-1");
        long end = System.currentTimeMillis() + 60_000;
        while (!(viewModel.getStepStateFlow().getValue() instanceof RecoveryStep.DownloadedKey)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }

        RecoveryStep.DownloadedKey step = (RecoveryStep.DownloadedKey) viewModel.getStepStateFlow().getValue();
        // The step carries the file name, bytes and path that the screen shows.
        assertEquals("Key.zunu", step.getFileName());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zunu/Key.zunu");
        // The bytes written to Downloads/zunu are the same as those kept in the step.
        assertArrayEquals(step.getFileBytes(), Files.readAllBytes(saved.toPath()));
        // Saving the file clears the flag that was set before.
        assertFalse(prefs.isRecoveryRequired());
        RecoveryInfo info = ((Result.Success<RecoveryInfo, ?>) recoveryInfo(repository)).getData();
        // The creation date comes back as day/month/year and must equal today's date in the
        // default locale.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), info.getCreatedAt());

        // A manager with an empty folder has no keys, so recovery can only come from the file and
        // the password.
        MobileUserManager fresh = manager(folder.newFolder("b").toPath());
        SignInSession signIn = fresh.createSignInSession(Contact.email("ann@example.org"));
        signIn.sendOTP().get();
        // OTP verification must come before recover on the sign-in session.
        signIn.verifyOTP(server.lastOtp("ann@example.org")).get();
        User recovered = signIn.recover(new ByteArrayInputStream(step.getFileBytes()), "Correct-horse-1").get();
        assertEquals(user.userId(), recovered.userId());
        // The step's path points at the same zunu/Key.zunu file that was checked above.
        assertTrue(step.getPath().endsWith("zunu/Key.zunu"));
    }
}
