/*
 * Checks that GeneratePasskeyViewModel gives out a passkey and its data for the account signed in
 * through PasswordlessManager. Each call to generatePasskeyData yields a new pair. The passkey has
 * 13 characters, and a second manager in an empty folder signs in to the same account with the
 * passkey followed by the data. The suspend function is driven from Java through runBlocking. The
 * server starts before each test and stops after it.
 */
package com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.di.PasswordlessManager;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.passwordless.auth.user.User;

import java.nio.file.Path;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.UserServerStandIn;

/** The passkey this app gives a sibling app: the sibling signs in to the same account with passkey and data
 * (in the order EnterPasskeyViewModel passes them). */
@RunWith(RobolectricTestRunner.class)
public class GeneratePasskeyViewModelTest {
    /**
     * Holds each manager's data folder and removes it when the test ends.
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
     * Builds a manager whose files and master key live in dir; the fingerprint takes the folder
     * name, so managers on folders "a" and "b" give different fingerprints.
     */
    private MobileUserManager manager(Path dir) {
        Device device = new Device("", "Phone", "Android", "fp-" + dir.getFileName(), DeviceType.ANDROID);
        return new MobileUserManagerImpl(dir, new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION),
                new FileMasterKeyStore(dir));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void passkeyAndDataSignAnotherAppInToThisAccount() throws Exception {
        MobileUserManager manager = manager(folder.newFolder("a").toPath());
        SignupSession session = manager.createSignUpSession(Contact.email("ann@example.org"));
        // The OTP must have been sent before the server can report it to signUp.
        session.sendOTP().get();
        User user = session.signUp(server.lastOtp("ann@example.org")).get();
        PasswordlessManager passwordless = new PasswordlessManager(manager);
        // The view model is built after this call, so PasswordlessManager already holds the
        // account it makes passkeys for.
        passwordless.updateUser(user);
        GeneratePasskeyViewModel viewModel = new GeneratePasskeyViewModel(manager, passwordless);

        // generatePasskeyData is a suspend function; from Java it takes the continuation that
        // runBlocking passes, and its untyped result is cast to the pair of passkey and data.
        Pair<String, String> first = (Pair<String, String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> viewModel.generatePasskeyData(cont));
        Pair<String, String> second = (Pair<String, String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> viewModel.generatePasskeyData(cont));

        // The passkey is the first element of the pair and must be 13 characters long.
        assertEquals(13, first.getFirst().length());
        // Two calls in a row must give different passkeys, so a passkey is never reused across
        // requests.
        assertNotEquals(first.getFirst(), second.getFirst());
        // Folder "b" has no local account, so this sign-in can only work from the passkey and the
        // data.
        User sibling = manager(folder.newFolder("b").toPath()).signInPassKey(first.getFirst(), first.getSecond()).get();
        assertEquals(user.userId(), sibling.userId());
    }
}
