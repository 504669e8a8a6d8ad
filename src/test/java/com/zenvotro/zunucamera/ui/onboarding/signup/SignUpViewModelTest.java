/*
 * Runs sign-up by one-time code through SignUpViewModel under Robolectric, with a real
 * MobileUserManagerImpl that keeps its files in a per-test temporary folder and talks to the
 * server started from UserServerStandIn. Each test asks for a code with request(), reads the code
 * the server recorded for that contact, and submits it with verify(). It then checks the signed-in
 * user held by PasswordlessManager and the flags in PreferenceSessionStore. Both helpers expect
 * each flow to give a Loading value first and then the outcome, so they must be called in the
 * order the view model emits.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import app.common.ErrorMessage;
import app.data.PreferenceSessionStore;
import app.di.PasswordlessManager;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.domain.enums.InputType;

import java.nio.file.Path;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import states.OtpState;
import standin.UserServerStandIn;

/** Sign-up by OTP through SignUpViewModel, the real MobileUserManagerImpl and the user server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpViewModelTest {
    /**
     * A new folder for every test, so no local user or key file from an earlier test is there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private UserServerStandIn server;
    private Path dir;
    private PasswordlessManager passwordless;
    private PreferenceSessionStore prefs;
    private SignUpViewModel viewModel;

    @Before
    public void start() throws Exception {
        // A new server for every test, stopped in stop(), so no contact is registered from a
        // previous test and lastOtp only sees this test's codes.
        server = new UserServerStandIn().start();
        dir = folder.newFolder("files").toPath();
        Device device = new Device("", "Phone", "Android", "fp-a", DeviceType.ANDROID);
        MobileUserManager manager = new MobileUserManagerImpl(dir,
                new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION), new FileMasterKeyStore(dir));
        Context context = RuntimeEnvironment.getApplication();
        passwordless = new PasswordlessManager(manager);
        prefs = new PreferenceSessionStore(context.getSharedPreferences("session", Context.MODE_PRIVATE));
        // Set to true here so the last check of the email test shows that a finished sign-up
        // clears it.
        prefs.setFirstTimeUse(true);
        viewModel = new SignUpViewModel(prefs, manager, passwordless,
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The next event of a view model's event flow. */
    @SuppressWarnings("unchecked")
    static <T> T next(Flow<T> flow) throws InterruptedException {
        // Each call starts a new collection and blocks the test thread until one value arrives,
        // then returns it and stops collecting. There is no timeout, so a flow that never emits
        // hangs the test.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(flow, cont));
    }

    private void request(String email, String phone, String countryCode, InputType type, Object expected)
            throws InterruptedException {
        viewModel.requestOtp(email, phone, countryCode, type);
        assertSame(SignUpState.Loading.INSTANCE, next(viewModel.getUiStateFlow()));
        SignUpState state = next(viewModel.getUiStateFlow());
        // An Integer expected value stands for a string resource id. The outcome must then be an
        // ErrorState whose message is a Resource with that id; any other value is compared by
        // identity, as with SignUpState.Success.INSTANCE.
        if (expected instanceof Integer) {
            assertEquals(expected, ((ErrorMessage.Resource) ((SignUpState.ErrorState) state).getErrorMessage()).getResId());
        } else {
            assertSame(expected, state);
        }
    }

    private OtpState verify(int otp) throws InterruptedException {
        viewModel.verifyOtp(otp);
        assertSame(OtpState.Loading.INSTANCE, next(viewModel.getOtpFlow()));
        return next(viewModel.getOtpFlow());
    }

    @Test
    public void emailSignUpRefusesAWrongCodeThenStoresTheUserAndTheSession() throws Exception {
        request("ann@example.org", null, "+1", InputType.EMAIL, SignUpState.Success.INSTANCE);
        // The server keeps the latest code sent to each contact, keyed by the email as given.
        int otp = server.lastOtp("ann@example.org");

        // For a code in 100000..999999 this always gives a different six-digit code: 123456
        // becomes 223457, and 950000 becomes 50001 + 100001 = 150002. A refused code must leave no
        // user and no signed flag.
        assertTrue(verify(otp % 899999 + 100001) instanceof OtpState.Error);
        assertNull(passwordless.getUser());
        assertFalse(prefs.isSigned());

        assertSame(OtpState.Success.INSTANCE, verify(otp));
        String userId = passwordless.getUser().userId();
        assertEquals("ann@example.org", passwordless.getUser().email());
        assertTrue(new LocalUserManager(dir).exists(userId));
        assertTrue(prefs.isSigned());
        assertEquals(userId, prefs.getDefaultAccount());
        assertFalse(prefs.isFirstTimeUse());
    }

    @Test
    public void aCodeVerifiedBeforeAnyWasRequestedIsAnErrorAndSignsNoOneIn() throws Exception {
        // No requestOtp came first, so the view model has no session to verify against.
        assertTrue(verify(123456) instanceof OtpState.Error);
        assertNull(passwordless.getUser());
        assertFalse(prefs.isSigned());
    }

    @Test
    public void phoneSignUpSendsTheCodeToTheNumberWithItsCountryCode() throws Exception {
        request(null, "5550100", "+1", InputType.MOBILE, SignUpState.Success.INSTANCE);

        // The server keys a phone contact by the country code followed by the number, "+1" +
        // "5550100". The user keeps only the number without the code.
        assertSame(OtpState.Success.INSTANCE, verify(server.lastOtp("+15550100")));
        assertEquals("5550100", passwordless.getUser().phoneNumber().getNumber());
    }

    @Test
    public void aRegisteredContactIsToldToSignIn() throws Exception {
        request("ann@example.org", null, null, InputType.EMAIL, SignUpState.Success.INSTANCE);
        assertSame(OtpState.Success.INSTANCE, verify(server.lastOtp("ann@example.org")));

        // The same contact, signed up just before, now ends in an error that points to sign-in
        // instead of a second code.
        request("ann@example.org", null, null, InputType.EMAIL, R.string.user_exists_did_you_mean_sign_in);
    }
}
