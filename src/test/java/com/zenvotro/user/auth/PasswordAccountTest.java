package com.zenvotro.user.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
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
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvotro.util.codec.binary.HexCodec;
import connection.ConnectionManager;
import db.SqliteDataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A password account signed up through the library's sign-up session (e-mail OTP, server salt,
 * digest stored) and signed in through its sign-in session, which recomputes the digest; both
 * sessions come from AuthManagerImpl as the program creates them. The services are an in-memory test double on 127.0.0.1 that keeps what sign-up stored.
 */
public class PasswordAccountTest {

    private static final String USER = "ann@example.org";
    private static final int OTP = 482913;
    private static final byte[] SALT = {4, 8, 15, 16, 23, 42, 4, 8, 15, 16, 23, 42, 1, 2, 3, 4};

    private HttpServer server;
    private String base;
    private String geoUrl;
    private volatile String storedDigest;
    private volatile String storedProfile;

    @Before
    public void startServices() throws IOException {
        String saltJson = "{\"errorCode\":0,\"userData1\":{\"salt\":\"" + new HexCodec().encode(SALT) + "\"}}";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/userstatus/", ex -> answer(ex, "{\"completed\":" + (storedDigest != null) + "}"));
        server.createContext("/verification/email/send/", ex -> answer(ex, "{\"errorCode\":0}"));
        server.createContext("/verification/email/verify", ex -> answer(ex,
                body(ex).contains("\"otp\":" + OTP) ? "{\"errorCode\":0}" : "{\"errorCode\":1}"));
        server.createContext("/org/user/newsalt/", ex -> answer(ex, saltJson));
        server.createContext("/org/user/salt/", ex -> answer(ex, saltJson));
        server.createContext("/org/user/digest/store", ex -> {
            Matcher m = Pattern.compile("\"digest\":\"([^\"]+)\"").matcher(body(ex));
            storedDigest = m.find() ? m.group(1) : null;
            answer(ex, "{\"errorCode\":0,\"apikey\":\"key-1\"}");
        });
        server.createContext("/org/user/digest", ex -> answer(ex,
                body(ex).contains("\"generatedDigest\":\"" + storedDigest + "\"")
                        ? "{\"errorCode\":0,\"apikey\":\"key-2\",\"region\":\"in\",\"token\":\"t\"}"
                        : "{\"errorCode\":401,\"errorMessage\":\"digest mismatch\"}"));
        server.createContext("/endpoints/region/", ex -> answer(ex,
                "{\"errorCode\":0,\"globalEndpoints\":[],\"regionEndpoints\":[]}"));
        server.createContext("/userprofile", ex -> {
            if ("POST".equals(ex.getRequestMethod())) {
                storedProfile = new ObjectMapper().readTree(body(ex)).get("userProfileInfo").toString();
                answer(ex, "{\"errorCode\":0}");
            } else {
                answer(ex, "{\"errorCode\":0,\"userProfileInfo\":" + storedProfile + "}");
            }
        });
        server.createContext("/endpoints/regions", ex -> answer(ex,
                "{\"errorCode\":0,\"regions\":[{\"region\":\"in\",\"defaultvalue\":1}]}"));
        server.createContext("/endpoints/region", ex -> answer(ex, "{\"errorCode\":0,\"globalEndpoints\":["
                + "{\"service\":\"vault-user\",\"endpoint\":\"" + base + "\"},"
                + "{\"service\":\"otpserver\",\"endpoint\":\"" + base + "\"},"
                + "{\"service\":\"keymanagerserver\",\"endpoint\":\"" + base + "\"}],\"regionEndpoints\":[]}"));
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.start();
        geoUrl = Environment.getInstance().getGeolocationUrl();
        Environment.getInstance().setUrl(base);
    }

    @After
    public void stop() {
        server.stop(0);
        Environment.getInstance().setUrl(geoUrl);
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private AuthManagerImpl authManager() {
        AuthConfiguration configuration = new AuthConfiguration();
        configuration.setAppId("app");
        configuration.setDevice(new Device("s1", "phone", "android", "fp-1"));
        AuthManagerImpl authManager = new AuthManagerImpl(configuration);
        authManager.load().join();
        return authManager;
    }

    private SignupSession signup() throws Exception {
        SignupSession signup = authManager().signup();
        signup.setUsername(USER).join();
        signup.sendOTP().get();
        return signup;
    }

    private SigninSession signin(String password) {
        SigninSession signin = authManager().signin();
        signin.setUsername(USER);
        signin.setPassword(password);
        return signin;
    }

    @Test
    public void signedUpAccountSignsInWithItsPasswordOnly() throws Exception {
        SignupSession signup = signup();
        signup.verifyOTP(OTP).get();
        signup.setPassword("pw-right");
        signup.setRegion("in");
        AuthContext created = signup.signup().join();
        assertNotNull(storedDigest);
        assertEquals("key-1", created.getToken());

        SigninSession signin = signin("pw-right");
        AuthContext context = signin.signin().join();
        assertEquals("key-2", context.getToken());
        assertEquals("in", context.region());
        assertArrayEquals(created.masterKey(), context.masterKey());
        assertEquals(OrgUserType.INDIVIDUAL, signin.getOrgUserType());
        assertArrayEquals(SALT, signin.salt());

        CompletionException e = assertThrows(CompletionException.class,
                () -> signin("pw-wrong").signin().join());
        assertTrue(e.getCause() instanceof UnauthorizedException);
    }

    @Test
    public void signedInAccountInsertsAndReadsBackItsProfile() throws Exception {
        SignupSession signup = signup();
        signup.verifyOTP(OTP).get();
        signup.setPassword("pw-right");
        signup.setRegion("in");
        signup.signup().join();
        SigninSession signin = signin("pw-right");
        AuthContext context = signin.signin().join();

        PlatformDependencies platform = new PlatformDependencies() {
            @Override public ConnectionManager getConnectionManager() {
                return new SqliteDataSource(":memory:");
            }

            @Override public InternetCheckService getInternetCheckService() {
                return null;
            }
        };
        byte[] credentialKey = context.masterKey();
        new ProfileCreator(platform, context, credentialKey).create().join();
        UserProfileHandler handler = new ProfileRetriever(platform, context, credentialKey)
                .getProfile().join().getProfileHandler().join();
        assertEquals(USER, handler.getUserProfile().getEmailId());
        assertTrue(handler.getUserProfile().isEmailVisible());
        assertFalse(handler.getUserProfile().isNameVisible());
    }

    @Test
    public void wrongOtpFailsVerification() throws Exception {
        SignupSession signup = signup();
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> signup.verifyOTP(OTP + 1).get());
        assertTrue(e.getCause() instanceof OTPException);
    }
}
