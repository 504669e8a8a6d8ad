/*
 * Each test starts a UserServerStandIn, points the shared Environment URL at it, and restores the
 * earlier geolocation URL afterwards, so sessions built through AuthManagerImpl talk to that
 * server. The helpers chain in order: authManager loads configuration; signup sets the username
 * and requests an OTP; signedUp verifies the OTP the server issued, sets password and region and
 * completes sign-up; signin prepares a sign-in session with a given password. Tests check that
 * only the right password signs in and returns the sign-up token, region and master key, that a
 * profile is created and read back over an in-memory SQLite source, and that a wrong OTP is
 * refused.
 */
package com.zenvotro.user.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenvotro.servicelocator.Environment;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.context.Device;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.internet.InternetCheckService;
import com.zenvotro.user.profile.ProfileCreator;
import com.zenvotro.user.profile.ProfileRetriever;
import com.zenvotro.user.profile.UserProfileHandler;
import com.zenvotro.user.auth.signin.SigninSession;
import com.zenvotro.user.auth.signup.SignupSession;
import com.zenvotro.user.common.OTPException;
import com.zenvotro.user.common.UnauthorizedException;
import connection.ConnectionManager;
import db.SqliteDataSource;
import standin.UserServerStandIn;

import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A password account signed up through the library's sign-up session (e-mail OTP, server salt,
 * digest stored) and signed in through its sign-in session, which recomputes the digest; both
 * sessions come from AuthManagerImpl as the program creates them, against the password-account stand-in.
 */
public class PasswordAccountTest {

    private static final String USER = "ann@example.org";

    private UserServerStandIn server;
    private String geoUrl;

    @Before
    public void startServices() {
        server = new UserServerStandIn().start();
        // The earlier geolocation URL is saved before setUrl so that stop can restore it;
        // Environment is shared by every test in the run.
        geoUrl = Environment.getInstance().getGeolocationUrl();
        Environment.getInstance().setUrl(server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
        Environment.getInstance().setUrl(geoUrl);
    }

    private AuthManagerImpl authManager() {
        AuthConfiguration configuration = new AuthConfiguration();
        configuration.setAppId("app");
        configuration.setDevice(new Device("s1", "phone", "android", "fp-1"));
        AuthManagerImpl authManager = new AuthManagerImpl(configuration);
        // load is joined here, so every session is created from a manager that has finished
        // loading.
        authManager.load().join();
        return authManager;
    }

    private SignupSession signup() throws Exception {
        SignupSession signup = authManager().signup();
        // The username future is joined before the OTP is requested, and the OTP send is awaited
        // before the session is returned.
        signup.setUsername(USER).join();
        signup.sendOTP().get();
        return signup;
    }

    private AuthContext signedUp(String password) throws Exception {
        SignupSession signup = signup();
        // The server keeps the OTP it issued for USER, so verification uses the real code.
        signup.verifyOTP(server.lastOtp(USER)).get();
        signup.setPassword(password);
        signup.setRegion("local");
        // Region "local" is set here and checked again after sign-in.
        return signup.signup().join();
    }

    private SigninSession signin(String password) {
        SigninSession signin = authManager().signin();
        signin.setUsername(USER);
        signin.setPassword(password);
        return signin;
    }

    @Test
    public void signedUpAccountSignsInWithItsPasswordOnly() throws Exception {
        AuthContext created = signedUp("pw-right");
        assertNotNull(created.getToken());

        SigninSession signin = signin("pw-right");
        AuthContext context = signin.signin().join();
        // The token, region and master key after sign-in must equal the values from sign-up.
        assertEquals(created.getToken(), context.getToken());
        assertEquals("local", context.region());
        assertArrayEquals(created.masterKey(), context.masterKey());
        assertEquals(OrgUserType.INDIVIDUAL, signin.getOrgUserType());

        CompletionException e = assertThrows(CompletionException.class,
                () -> signin("pw-wrong").signin().join());
        assertTrue(e.getCause() instanceof UnauthorizedException);
    }

    @Test
    public void signedInAccountInsertsAndReadsBackItsProfile() throws Exception {
        signedUp("pw-right");
        SigninSession signin = signin("pw-right");
        AuthContext context = signin.signin().join();

        // Only a connection manager is needed: it is an in-memory SQLite source, and the internet
        // check service is returned as null.
        PlatformDependencies platform = new PlatformDependencies() {
            @Override public ConnectionManager getConnectionManager() {
                return new SqliteDataSource(":memory:");
            }

            @Override public InternetCheckService getInternetCheckService() {
                return null;
            }
        };
        // The same key, the master key from sign-in, is passed to both ProfileCreator and
        // ProfileRetriever.
        byte[] credentialKey = context.masterKey();
        new ProfileCreator(platform, context, credentialKey).create().join();
        UserProfileHandler handler = new ProfileRetriever(platform, context, credentialKey)
                .getProfile().join().getProfileHandler().join();
        assertEquals(USER, handler.getUserProfile().getEmailId());
        // The newly created profile shows the e-mail but hides the name.
        assertTrue(handler.getUserProfile().isEmailVisible());
        assertFalse(handler.getUserProfile().isNameVisible());
    }

    @Test
    public void wrongOtpFailsVerification() throws Exception {
        SignupSession signup = signup();
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> signup.verifyOTP(server.lastOtp(USER) % 999999 + 1).get());
        assertTrue(e.getCause() instanceof OTPException);
    }
}
