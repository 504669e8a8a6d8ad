/*
 * Checks sign-in through SignInViewModel against a real MobileUserManagerImpl that talks to a
 * local UserServerStandIn. A second manager in its own folder acts as the already signed-in device
 * that creates the account and then hands keys over by QR push, recovery file or account reset.
 * Each test first completes the e-mail OTP step through the view model, then reads the view
 * model's flows with next() and waits for the first settled state. Finally it checks that
 * preferences, AccountManager and PasswordlessManager all name the same user.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import app.common.ErrorMessage;
import app.data.PreferenceSessionStore;
import app.di.PasswordlessManager;
import apps.AccountManager;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.migration.UserType;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.user.core.usermanager.UserManager;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.domain.enums.InputType;
import com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.QrUiState;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.future.FutureKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import result.Errors;
import result.Result;
import standin.UserServerStandIn;

/** The sign-in view model against the real MobileUserManagerImpl and the user server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInViewModelTest {
    /**
     * One address serves both for signing up on the other device and for asking the view model for
     * a code, so the server's lastOtp lookups for it return the latest code sent to either.
     */
    static final String EMAIL = "ann@example.org";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private UserServerStandIn server;
    private PreferenceSessionStore prefs;
    private PasswordlessManager passwordless;
    private AccountManager accounts;
    private SignInViewModel viewModel;

    @Before
    public void start() throws Exception {
        // The server starts before the manager is built, because the manager's AuthConfig takes
        // the server's baseUrl.
        server = new UserServerStandIn().start();
        prefs = new PreferenceSessionStore(context.getSharedPreferences("signin", 0));
        MobileUserManager manager = manager(folder.newFolder("device").toPath(), server);
        passwordless = new PasswordlessManager(manager);
        accounts = new AccountManager(context);
        // Any call on this UserManager throws UnsupportedOperationException with the method's
        // name, so a test fails loudly if these sign-in paths reach it.
        UserManager unused = (UserManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {UserManager.class}, (p, m, a) -> {
                    throw new UnsupportedOperationException(m.getName());
                });
        // The view model gets the same prefs, passwordless and accounts objects that
        // assertSignedIn reads afterwards.
        viewModel = new SignInViewModel(prefs, manager, unused, passwordless, accounts,
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The device fingerprint includes the folder name, so managers built on the "device" and
     * "other" folders register as two different devices against one server.
     */
    public static MobileUserManager manager(Path dir, UserServerStandIn server) {
        Device device = new Device("", "Phone", "Android", "fp-" + dir.getFileName(), DeviceType.ANDROID);
        return new MobileUserManagerImpl(dir, new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION),
                new FileMasterKeyStore(dir));
    }

    /**
     * The code is read from the server only after sendOTP's future completes; reading it earlier
     * could miss the code for this request.
     */
    public static User signUp(MobileUserManager manager, UserServerStandIn server) throws Exception {
        SignupSession session = manager.createSignUpSession(Contact.email(EMAIL));
        session.sendOTP().get();
        return session.signUp(server.lastOtp(EMAIL)).get();
    }

    /** The first state of the flow that the test takes, as the screen's collector would see it. */
    @SuppressWarnings("unchecked")
    public static <T> T next(Flow<T> flow, Predicate<T> wanted) throws Exception {
        // This adapts the Java predicate to the suspend predicate that first() expects: the
        // continuation is ignored and the boxed Boolean is returned directly.
        Function2<T, Object, Object> test = (value, c) -> wanted.test(value);
        // Using the unconfined dispatcher with UNDISPATCHED start makes first() begin collecting
        // on the calling thread at once. get() then blocks until a matching value arrives, or
        // throws TimeoutException after 30 seconds.
        return (T) FutureKt.future(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.UNDISPATCHED,
                (Function2<Object, Object, Object>) (scope, c) -> FlowKt.first(flow,
                        (Function2) test, (kotlin.coroutines.Continuation) c)).get(30, TimeUnit.SECONDS);
    }

    /**
     * The account must exist before the view model asks for a code; otherwise it reports
     * user_account_not_exist, as the last test shows.
     */
    private User otpVerified(MobileUserManager other) throws Exception {
        User user = signUp(other, server);
        viewModel.requestOtpForQRSignIn(EMAIL, null, null, InputType.EMAIL);
        assertEquals(SignUpState.Success.INSTANCE,
                next(viewModel.getSignUpEventsFlow(), s -> s != SignUpState.Loading.INSTANCE));
        return user;
    }

    /**
     * Skips Processing states and returns the first final AuthState, either Success or Error.
     */
    private AuthState outcome() throws Exception {
        return next(viewModel.getEvents(), s -> !(s instanceof AuthState.Processing));
    }

    /**
     * The account list must hold exactly one id, so a sign-in that added the user twice fails
     * here.
     */
    private void assertSignedIn(User user) {
        assertTrue(prefs.isSigned());
        assertEquals(user.userId(), prefs.getDefaultAccount());
        assertEquals(Collections.singletonList(user.userId()), accounts.getAccounts());
        assertEquals(user.userId(), passwordless.getUser().userId());
    }

    @Test
    public void otpThenQrHandOffFromASignedInDeviceSignsIn() throws Exception {
        MobileUserManager other = manager(folder.newFolder("other").toPath(), server);
        User user = otpVerified(other);
        // The push listener below only forwards messages addressed to this token, so the view
        // model must hold it before the QR is sent.
        prefs.setFcmToken("push-this");
        // The push stand-in delivers the "authenticator" payload as the messaging service hands it on.
        server.setPushListener((token, data) -> {
            // The payload of the push is handed to signIn on the test thread, which then drives
            // the events read by outcome().
            if (token.equals("push-this")) viewModel.signIn(data.get("payload"));
        });

        // The result always differs from the real code and always has six digits (100001 to
        // 999999). For example, 123456 gives 223457.
        viewModel.verifyOtpForQRSignIn(server.lastOtp(EMAIL) % 899999 + 100001);
        QrUiState wrong = next(viewModel.getQrEventsFlow(), s -> s != QrUiState.Loading.INSTANCE);
        assertEquals(R.string.auth_response_error, ((ErrorMessage.Resource) ((QrUiState.Error) wrong).getErrorMessage()).getResId());
        // The same code from the server is tried again after the refusal, so a wrong code does not
        // use up the request.
        viewModel.verifyOtpForQRSignIn(server.lastOtp(EMAIL));
        QrUiState shown = next(viewModel.getQrEventsFlow(), s -> s != QrUiState.Loading.INSTANCE);

        // The other device sends the shown QR string, and its wait ends only after the server has
        // pushed the payload to the listener above.
        other.createSender().send(((QrUiState.Success) shown).getMobileQR().getQRString(), user).get();
        assertEquals(AuthState.Success.INSTANCE, outcome());
        assertSignedIn(user);
    }

    @Test
    public void recoveryFileSignsInAndAWrongPasswordIsRefused() throws Exception {
        MobileUserManager other = manager(folder.newFolder("other").toPath(), server);
        User user = otpVerified(other);
        // The file is produced by the other device, which already holds the user's keys, under the
        // password "correct horse".
        byte[] file = other.newRecoveryGenerator(user).generate("correct horse").get().readAllBytes();
        // As in the hand-off test, the OTP is verified and its settled QR state awaited before any
        // recovery attempt.
        viewModel.verifyOtpForQRSignIn(server.lastOtp(EMAIL));
        next(viewModel.getQrEventsFlow(), s -> s != QrUiState.Loading.INSTANCE);

        viewModel.getQrCodeImageStream().setValue(new ByteArrayInputStream(file));
        viewModel.signInWithRecovery("wrong horse");
        AuthState refused = outcome();
        assertEquals(R.string.recovery_session_invalid,
                ((ErrorMessage.Resource) ((AuthState.Error) refused).getErrorMessage()).getResId());

        // Each attempt gets a new stream over the same bytes, so the second attempt does not
        // depend on how far the refused one read.
        viewModel.getQrCodeImageStream().setValue(new ByteArrayInputStream(file));
        viewModel.signInWithRecovery("correct horse");
        assertEquals(AuthState.Success.INSTANCE, outcome());
        assertSignedIn(user);
    }

    @Test
    public void resetAccountSignsInWithNewKeysAndAsksForANewRecoveryFile() throws Exception {
        User user = otpVerified(manager(folder.newFolder("other").toPath(), server));
        viewModel.verifyOtpForQRSignIn(server.lastOtp(EMAIL));
        next(viewModel.getQrEventsFlow(), s -> s != QrUiState.Loading.INSTANCE);

        // This is a reset with no QR and no file; the view model reports on its account flow
        // instead of events, so both Success and Error end the wait.
        viewModel.resetAccount();
        assertEquals(SignInUiState.Success.INSTANCE,
                next(viewModel.getAccountFlow(), s -> s == SignInUiState.Success.INSTANCE || s instanceof SignInUiState.Error));
        assertTrue(prefs.isRecoveryRequired());
        assertSignedIn(user);
        // The same user id with a different apiKey shows the reset created new keys rather than
        // restoring the old ones.
        assertNotEquals(user.apiKey(), passwordless.getUser().apiKey());
    }

    @Test
    public void unknownContactIsToldItHasNoAccount() throws Exception {
        viewModel.requestOtpForQRSignIn(EMAIL, null, null, InputType.EMAIL);
        SignUpState state = next(viewModel.getSignUpEventsFlow(), s -> s != SignUpState.Loading.INSTANCE);
        assertEquals(R.string.user_account_not_exist,
                ((ErrorMessage.Resource) ((SignUpState.ErrorState) state).getErrorMessage()).getResId());

        // Afterwards, the same address is signed up elsewhere so that checkUserType has an
        // existing account to classify.
        signUp(manager(folder.newFolder("other").toPath(), server), server);
        assertEquals(UserType.PASSWORD_LESS, ((Result.Success<?, ?>) check(EMAIL)).getData());
    }

    @SuppressWarnings("unchecked")
    private Result<UserType, Errors.ErrorKind> check(String id) throws Exception {
        // checkUserType is a suspend call, run here on the IO dispatcher and awaited for at most
        // 30 seconds.
        return (Result<UserType, Errors.ErrorKind>) FutureKt.future(GlobalScope.INSTANCE, Dispatchers.getIO(),
                CoroutineStart.DEFAULT, (Function2<Object, Object, Object>) (scope, c) ->
                        viewModel.checkUserType(id, (kotlin.coroutines.Continuation) c)).get(30, TimeUnit.SECONDS);
    }
}
