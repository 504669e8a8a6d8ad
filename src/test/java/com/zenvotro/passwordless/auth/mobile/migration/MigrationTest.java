/*
 * Builds a password account with the password-account auth classes, signs in with it through
 * UserManagerImpl, and then hands the signed-in context to MobileUserManagerImpl.migrate. Both
 * sides talk to UserServerStandIn: the password side finds it through the process-wide Environment
 * URL, and the mobile side through its AuthConfig. The password side keeps its database under the
 * temporary root and its blocks in a blocks folder, while the mobile side uses a separate files
 * folder.
 */
package com.zenvotro.passwordless.auth.mobile.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.passwordless.license.exceptions.InternalErrorException;
import com.zenvotro.servicelocator.Environment;
import com.zenvotro.user.auth.AuthManagerImpl;
import com.zenvotro.user.auth.context.AppType;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.keys.KeyCreator;
import com.zenvotro.user.profile.ProfileCreator;
import db.SqliteDataSource;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.signup.SignupSession;
import com.zenvotro.user.core.dependencies.PlatformDependenciesImpl;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usermanager.UserManagerImpl;
import com.zenvotro.user.internet.InternetCheckServiceImpl;
import com.zenvotro.user.internet.InternetStatus;
import standin.UserServerStandIn;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The older password account signed in through UserManagerImpl as the app's UserModule builds it, then
 * migrated through MobileUserManager as SignInViewModel does; the licence server refuses, so the migration
 * stops there and nothing is created on either side.
 */
public class MigrationTest {
    private static final String USER = "old@example.org";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // The test's own connectivity answer instead of the probe of an outside host.
    private static final InternetCheckServiceImpl CONNECTED =
            new InternetCheckServiceImpl(() -> CompletableFuture.completedFuture(InternetStatus.CONNECTED));

    private UserServerStandIn server;
    private String geoUrl;

    @Before
    public void start() {
        server = new UserServerStandIn().start();
        // Environment is a singleton, so its old URL is kept here and restored after the test;
        // otherwise later tests would carry the stopped server's address.
        geoUrl = Environment.getInstance().getGeolocationUrl();
        Environment.getInstance().setUrl(server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
        Environment.getInstance().setUrl(geoUrl);
    }

    /**
     * This is called once per test, because newFolder throws if the blocks folder already exists.
     */
    private AuthConfiguration configuration() throws Exception {
        AuthConfiguration configuration = new AuthConfiguration();
        configuration.setAppId("app");
        configuration.setLicenseAppId("app");
        // The database file goes in a user subfolder of the temporary root, so it is removed when
        // the rule deletes the folder.
        configuration.setDbPath(folder.getRoot() + File.separator + "user" + File.separator + "user_database.db");
        configuration.setAppType(AppType.CAMERA);
        configuration.setDeviceType(com.zenvotro.user.auth.context.DeviceType.ANDROID);
        // The fingerprint fp-1 matches the mobile Device in the test, so both sides see the same
        // device.
        configuration.setDevice(new com.zenvotro.user.auth.context.Device("", "phone", "Android", "fp-1"));
        configuration.setBlockPath(folder.newFolder("blocks").toPath());
        return configuration;
    }

    /**
     * The account an older app left: signed up with a password, its keys and profile stored (its own
     * sign-up session would also create a licence, which the licence server refuses).
     */
    private void signUpPasswordAccount(AuthConfiguration configuration) throws Exception {
        AuthManagerImpl authManager = new AuthManagerImpl(configuration);
        authManager.load().join();
        SignupSession signup = authManager.signup();
        signup.setUsername(USER).join();
        signup.sendOTP().get();
        // The OTP is read from the server after sendOTP completes and is verified before the
        // password and region are set and the sign-up runs.
        signup.verifyOTP(server.lastOtp(USER)).get();
        signup.setPassword("pw-right");
        signup.setRegion("local");
        AuthContext context = signup.signup().join();
        // ProfileCreator needs the credential key from the newly created keys to store the
        // profile.
        byte[] credentialKey = new KeyCreator(context).create().join().getKey().getCredentialKey();
        PlatformDependencies platform = PlatformDependenciesImpl.builder(configuration)
                .setConnectionManager(new SqliteDataSource(":memory:")).setInternetCheckService(CONNECTED).build();
        new ProfileCreator(platform, context, credentialKey).create().join();
    }

    @Test
    public void signedInPasswordAccountMigrationIsStoppedByTheRefusedLicence() throws Exception {
        AuthConfiguration configuration = configuration();
        signUpPasswordAccount(configuration);
        // Uses the same configuration as the sign-up, and so the same database path and blocks
        // folder that the sign-up filled.
        UserManagerImpl userManager = new UserManagerImpl(PlatformDependenciesImpl.builder(configuration)
                .setInternetCheckService(CONNECTED).build(), configuration);
        UserSignInSession session = userManager.signIn().get();
        session.setUsername(USER).get();
        session.setPassword("pw-right");
        UserContext context = session.signin().get();
        // The user id of the password account is its e-mail address.
        assertEquals(USER, context.authContext().getUserId());

        Path dir = folder.newFolder("files").toPath();
        Device device = new Device("", "Phone", "Android", "fp-1", DeviceType.ANDROID);
        MobileUserManager mobile = new MobileUserManagerImpl(dir,
                new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION), new FileMasterKeyStore(dir));
        // Before migrating, the mobile side already sees the address as a password-based account.
        assertEquals(UserType.PASSWORD_BASED, mobile.getUserEntry(USER).get().getSignUpMethod());

        // Here the refusal surfaces as a CompletionException, not the ExecutionException that get
        // gives elsewhere, and its cause is the licence server's InternalErrorException.
        CompletionException e = assertThrows(CompletionException.class, () -> mobile.migrate(context).get());
        assertTrue(e.getCause() instanceof InternalErrorException);
        // The failed migration leaves the entry password-based and stores no user locally, so
        // offline sign-in finds none.
        assertEquals(UserType.PASSWORD_BASED, mobile.getUserEntry(USER).get().getSignUpMethod());
        assertThrows(NotFoundException.class, () -> mobile.signIn(USER));
    }
}
