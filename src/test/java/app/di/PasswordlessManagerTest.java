/*
 * Plain JUnit test of PasswordlessManager against a real MobileUserManagerImpl. The manager keeps
 * its data and master key in a temporary folder and talks to a UserServerStandIn. One test steps
 * through sign-up and sign-in and checks which key getApiKey returns at each stage. The other
 * checks that fetchProfile returns null while no user is set.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
import standin.UserServerStandIn;

import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The app's hold on the signed-in user: which key its server calls carry. */
public class PasswordlessManagerTest {
    private static final String EMAIL = "ann@example.org";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private UserServerStandIn server;
    private MobileUserManager manager;

    @Before
    public void start() throws Exception {
        server = new UserServerStandIn().start();
        Path dir = folder.newFolder("files").toPath();
        Device device = new Device("", "Phone", "Android", "fp-1", DeviceType.ANDROID);
        // FileMasterKeyStore keeps the master key in the same temporary folder, so each test
        // starts with no stored account.
        manager = new MobileUserManagerImpl(dir, new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION),
                new FileMasterKeyStore(dir));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theApiKeyIsTheUsersOnceSetElseTheSignInSessionsTokenElseNone() throws Exception {
        PasswordlessManager passwordless = new PasswordlessManager(manager);
        // Before any session or user is handed over, there is no key to send.
        assertNull(passwordless.getApiKey());

        SignupSession signup = manager.createSignUpSession(Contact.email(EMAIL));
        signup.sendOTP().get();
        User user = signup.signUp(server.lastOtp(EMAIL)).get();
        // A sign-in after sign-up is needed, because only a verified sign-in session carries the
        // verify response whose token can serve as the key.
        SignInSession session = manager.createSignInSession(Contact.email(EMAIL));
        session.sendOTP().get();
        session.verifyOTP(server.lastOtp(EMAIL)).get();

        passwordless.updateSignInSession(session);
        assertEquals(session.geVerifyResponse().getToken(), passwordless.getApiKey());
        // Setting the user after the session switches getApiKey to the user's own apiKey, so the
        // user's key takes precedence over the session token.
        passwordless.updateUser(user);
        assertEquals(user.apiKey(), passwordless.getApiKey());
    }

    @Test
    public void theProfileIsNoneWhileNoUserIsSignedIn() {
        assertNull(new PasswordlessManager(manager).fetchProfile());
    }
}
