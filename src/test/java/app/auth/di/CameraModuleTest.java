/*
 * Robolectric test that builds the account graph by calling CameraModule's provider methods by
 * hand, in the order the injector would chain them. It then checks that one manager can sign up
 * and a second one can sign back in. Before each test, AndroidKeyStoreStandIn is installed, a
 * UserServerStandIn is started and its base URL is published through the ServerUrl.PROPERTY system
 * property. A fixed ANDROID_ID is also set. After each test the property is cleared and the server
 * stopped, so later tests see no leftover URL.
 */
package app.auth.di;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;
import android.security.keystore2.AndroidKeyStoreStandIn;

import org.robolectric.RuntimeEnvironment;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.signin.existing.OfflineUser;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.ServerUrl;
import repository.SharedPrefRepository;
import standin.UserServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account graph as CameraModule provides it (encrypted prefs, key store, files, locator URL). */
@RunWith(RobolectricTestRunner.class)
public class CameraModuleTest {
    private static final String EMAIL = "ann@example.org";

    private UserServerStandIn server;

    @Before
    public void start() {
        AndroidKeyStoreStandIn.install();
        server = new UserServerStandIn().start();
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        // A phone has an ANDROID_ID (the device fingerprint); Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "a1b2c3d4e5f60718");
    }

    @After
    public void stop() {
        System.clearProperty(ServerUrl.PROPERTY);
        server.stop();
    }

    /**
     * Builds a fresh manager on each call. The encrypted preferences back the repository that
     * holds the master key store. The ANDROID_ID fingerprint becomes the device inside the auth
     * config. Two calls with the same context share preferences and the data directory.
     */
    private static MobileUserManager provideMobileUserManager(Context context) {
        CameraModule module = CameraModule.INSTANCE;
        SharedPrefRepository repository =
                module.provideSharedPrefRepository(module.provideEncryptedPreferences(context));
        return module.provideMobileUserManager(module.provideMasterKeyStore(repository),
                module.provideDataDirPath(context),
                module.provideAuthConfig(module.provideDevice(module.provideFingerprint(context))));
    }

    @Test
    public void theProvidedUserManagerSignsUpAtTheSetServerAndALaterOneUnlocksTheAccount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignupSession signup = provideMobileUserManager(context).createSignUpSession(Contact.email(EMAIL));
        signup.sendOTP().get();
        // The OTP is read back from the server with lastOtp, so sign-up completes without an
        // outside message.
        User user = signup.signUp(server.lastOtp(EMAIL)).get();

        // A separately built manager can unlock the account only if the first one persisted the
        // key and user data where the providers point.
        OfflineUser again = provideMobileUserManager(context).signIn(user.userId());
        assertEquals(EMAIL, again.email());
        assertEquals(user.userId(), again.userId());
    }
}
