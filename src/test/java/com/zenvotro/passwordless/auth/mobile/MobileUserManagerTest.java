/*
 * Drives MobileUserManagerImpl against UserServerStandIn, which reports the OTPs it sends and
 * relays pushes. It covers sign-up, offline and online sign-in, QR hand-off between two devices,
 * recovery from a file, profile sync and a refused licence. Each temporary folder plays one
 * device: manager builds a new instance over it, so a second call on the same folder sees what the
 * first left on disk, and a new folder is a device with nothing stored. The server starts before
 * each test and stops after it, so no state crosses tests.
 */
package com.zenvotro.passwordless.auth.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.mobile.exchange.MobileQR;
import com.zenvotro.passwordless.auth.mobile.exchange.sender.MismatchException;
import com.zenvotro.passwordless.auth.mobile.recovery.common.exception.UnauthorizedException;
import com.zenvotro.passwordless.auth.mobile.signin.SignInSession;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.mobile.signup.api.ExistException;
import com.zenvotro.passwordless.auth.mobile.signup.api.OTPException;
import com.zenvotro.passwordless.auth.mobile.signup.api.OTPStatus;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.passwordless.auth.profile.Profile;
import com.zenvotro.passwordless.auth.profile.ProfileImpl;
import com.zenvotro.passwordless.auth.signin.existing.OfflineUser;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.license.exceptions.InternalErrorException;
import standin.UserServerStandIn;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The passwordless account jobs through MobileUserManagerImpl as the app's CameraModule builds it (the
 * locator URL in AuthConfig, a files folder and a master key store), against the user server stand-in.
 */
public class MobileUserManagerTest {
    private static final String EMAIL = "ann@example.org";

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

    private MobileUserManager manager(Path dir) {
        // The fingerprint comes from the folder name, so managers on the same folder present as
        // one device and managers on different folders as different devices.
        Device device = new Device("", "Phone", "Android", "fp-" + dir.getFileName(), DeviceType.ANDROID);
        AuthConfig config = new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION);
        return new MobileUserManagerImpl(dir, config, new FileMasterKeyStore(dir));
    }

    /**
     * Maps any non-negative OTP to a different value in 100001..999999 that never equals it. For
     * example, 123456 gives 223457, and 950000 gives 950000 % 899999 + 100001 = 150002.
     */
    private static int wrong(int otp) {
        return otp % 899999 + 100001;
    }

    private User signUp(MobileUserManager manager) throws Exception {
        return signUp(manager, EMAIL);
    }

    private User signUp(MobileUserManager manager, String email) throws Exception {
        SignupSession session = manager.createSignUpSession(Contact.email(email));
        session.sendOTP().get();
        return session.signUp(server.lastOtp(email)).get();
    }

    private SignInSession verifiedSignIn(MobileUserManager manager) throws Exception {
        SignInSession session = manager.createSignInSession(Contact.email(EMAIL));
        session.sendOTP().get();
        session.verifyOTP(server.lastOtp(EMAIL)).get();
        return session;
    }

    @Test
    public void signUpByEmailRefusesAWrongOtpThenCreatesTheUserAndItsEncryptedBlock() throws Exception {
        Path dir = folder.newFolder("a").toPath();
        MobileUserManager manager = manager(dir);
        SignupSession session = manager.createSignUpSession(Contact.email(EMAIL));
        session.sendOTP().get();
        Integer otp = server.lastOtp(EMAIL);
        assertNotNull(otp);

        // The failure comes wrapped in an ExecutionException from get, and its cause carries the
        // OTP status.
        ExecutionException e = assertThrows(ExecutionException.class, () -> session.signUp(wrong(otp)).get());
        assertEquals(OTPStatus.INCORRECT, ((OTPException) e.getCause()).getStatus());

        // The same session accepts the right OTP after a wrong one, so a mistyped code does not
        // end the session.
        User user = session.signUp(otp).get();
        assertEquals(EMAIL, user.email());
        assertNotNull(user.apiKey());
        assertTrue(new LocalUserManager(dir).exists(user.userId()));
        assertEquals(java.util.List.of(user.userId()), manager.recentAccounts());
        // A second sign-up for the same address is refused as early as sendOTP, with
        // ExistException as the cause.
        ExecutionException exists = assertThrows(ExecutionException.class,
                () -> manager.createSignUpSession(Contact.email(EMAIL)).sendOTP().get());
        assertTrue(exists.getCause() instanceof ExistException);
        // Files are read as ISO-8859-1 so that each byte is one char, and the ASCII address would
        // show up if it were stored in plain text anywhere under the folder.
        for (Path file : (Iterable<Path>) Files.walk(dir)::iterator) {
            if (Files.isRegularFile(file)) {
                assertFalse(file + " holds the e-mail in plain text",
                        new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(EMAIL));
            }
        }
    }

    @Test
    public void offlineSignInReadsTheLocalBlockThenSignsInOnline() throws Exception {
        Path dir = folder.newFolder("a").toPath();
        User created = signUp(manager(dir));

        // signIn returns from the local block at once, with the e-mail but before the online
        // sign-in. syncFuture completes when that online sign-in finishes, and only then is the
        // API key compared.
        OfflineUser user = manager(dir).signIn(created.userId());
        assertEquals(EMAIL, user.email());
        user.syncFuture().get(10, TimeUnit.SECONDS);
        assertEquals(created.apiKey(), user.apiKey());

        assertThrows(com.zenvotro.passwordless.auth.exceptions.NotFoundException.class,
                () -> manager(folder.newFolder("b").toPath()).signIn(created.userId()));
    }

    @Test
    public void qrHandOffSignsTheWaitingDeviceIn() throws Exception {
        MobileUserManager senderManager = manager(folder.newFolder("a").toPath());
        User sender = signUp(senderManager);
        Path dirB = folder.newFolder("b").toPath();
        MobileUserManager waiting = manager(dirB);

        // The waiting device passes its push token, and the returned MobileQR holds the QR text to
        // scan and completes the sign-in once it is given the pushed payload.
        MobileQR qr = verifiedSignIn(waiting).signInWithQR("push-b").get();
        CompletableFuture<User> signedIn = new CompletableFuture<>();
        // As the app's messaging service hands an "authenticator" payload on to the waiting sign-in.
        server.setPushListener((token, data) -> {
            // Only pushes to this device's token with the authenticator kind are handed on. The
            // listener is set before any send, so the push from the successful send is not missed.
            if (token.equals("push-b") && data.get("kind").equals("authenticator")) {
                // whenComplete forwards either outcome into signedIn, so a failing hand-off fails
                // the get below instead of timing out.
                qr.signIn(data.get("payload")).whenComplete((u, t) -> {
                    if (t != null) {
                        signedIn.completeExceptionally(t);
                    } else {
                        signedIn.complete(u);
                    }
                });
            }
        });
        User other = signUp(senderManager, "bob@example.org");
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> senderManager.createSender().send(qr.getQRString(), other).get());
        assertTrue(e.getCause() instanceof MismatchException);
        senderManager.createSender().send(qr.getQRString(), sender).get();

        User user = signedIn.get(10, TimeUnit.SECONDS);
        assertEquals(sender.userId(), user.userId());
        // After the hand-off, the waiting device's folder holds the user's block, so a fresh
        // manager there can sign in offline.
        assertEquals(EMAIL, manager(dirB).signIn(user.userId()).email());
    }

    @Test
    public void recoveryFileSignsInOnAFreshStoreWithItsPasswordOnly() throws Exception {
        Path dirA = folder.newFolder("a").toPath();
        MobileUserManager first = manager(dirA);
        User user = signUp(first);
        // The recovery file is read fully into memory so it can be offered twice below.
        byte[] file = first.newRecoveryGenerator(user).generate("correct horse").get().readAllBytes();

        Path dirB = folder.newFolder("b").toPath();
        SignInSession session = verifiedSignIn(manager(dirB));
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> session.recover(new ByteArrayInputStream(file), "wrong horse").get());
        assertTrue(e.getCause() instanceof UnauthorizedException);

        User recovered = session.recover(new ByteArrayInputStream(file), "correct horse").get();
        assertEquals(user.userId(), recovered.userId());
        // Recovery restores the same master key into the new store rather than creating a fresh
        // one.
        assertArrayEquals(new FileMasterKeyStore(dirA).get(user.userId()).getKey(),
                new FileMasterKeyStore(dirB).get(user.userId()).getKey());
        assertEquals(EMAIL, manager(dirB).signIn(user.userId()).email());
    }

    @Test
    public void profileUpsertedOnOneStoreSyncsOnAnother() throws Exception {
        MobileUserManager first = manager(folder.newFolder("a").toPath());
        User user = signUp(first);
        first.getProfileManager(user).upsert(new ProfileImpl("Ann", "Lee", null)).get();
        assertEquals("Ann", first.getProfile(user.userId()).firstName());

        MobileUserManager second = manager(folder.newFolder("b").toPath());
        // The second folder starts empty, so its profile can only come from syncOnline.
        second.getProfileManager(user).syncOnline().get();
        Profile synced = second.getProfile(user.userId());
        assertEquals("Ann", synced.firstName());
        assertEquals("Lee", synced.lastName());
    }

    @Test
    public void refusedLicenceSyncFailsAndLeavesTheLocalUser() throws Exception {
        Path dir = folder.newFolder("a").toPath();
        User user = signUp(manager(dir));

        // The licence is refused, so syncLicense fails with InternalErrorException as the cause.
        ExecutionException e = assertThrows(ExecutionException.class, () -> user.syncLicense().get());
        assertTrue(e.getCause() instanceof InternalErrorException);
        assertNull(user.license());
        // Reopening the folder shows the failed sync left the stored user intact: there is still
        // no licence, but the API key from sign-up is kept.
        OfflineUser again = manager(dir).signIn(user.userId());
        assertNull(again.license());
        assertNotEquals(null, again.apiKey());
    }
}
