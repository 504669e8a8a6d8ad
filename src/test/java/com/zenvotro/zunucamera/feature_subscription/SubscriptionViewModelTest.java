/*
 * Signs up a user against a local UserServerStandIn with a hand-built MobileUserManagerImpl, and
 * checks that licence sync fails. It then asks SubscriptionViewModel for the current plan through
 * a blocking coroutine. The manager gets the app's files directory, an AuthConfig for the camera
 * app with the server's base URL, and a master key store over plain shared preferences. The server
 * is started and stopped for each test.
 */
package com.zenvotro.zunucamera.feature_subscription;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import app.data.PreferenceSessionStore;
import app.di.PasswordlessManager;
import app.security.MasterKeyStoreImpl;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.user.User;
import java.util.concurrent.ExecutionException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.UserServerStandIn;

/** The plan screen's plan: the licence cached with the user; the licence server refuses to refresh it. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionViewModelTest {
  private UserServerStandIn server;

  @Before
  public void start() {
    server = new UserServerStandIn().start();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void withTheLicenceRefusedNoPlanIsShown() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Built directly rather than through CameraModule, so no encrypted preferences and no keystore
    // are involved.
    MobileUserManager manager = new MobileUserManagerImpl(context.getFilesDir().toPath(),
        new AuthConfig(App.CAMERA, new Device("", "Phone", "Android", "fp-1", DeviceType.ANDROID),
            server.baseUrl(), Env.PRODUCTION),
        new MasterKeyStoreImpl(new PreferenceSessionStore(context.getSharedPreferences("t", 0))));
    SignupSession session = manager.createSignUpSession(Contact.email("ann@example.org"));
    // get blocks until the OTP is sent, so the server has it recorded when lastOtp is read.
    session.sendOTP().get();
    User user = session.signUp(server.lastOtp("ann@example.org")).get();
    // The licence sync fails, and get reports it as ExecutionException.
    assertThrows(ExecutionException.class, () -> user.syncLicense().get());
    PasswordlessManager passwordless = new PasswordlessManager(manager);
    // Registers the signed-up user with PasswordlessManager, the only object the view model is
    // given.
    passwordless.updateUser(user);

    // Java calls the suspend function by passing runBlocking's continuation itself; the call
    // blocks until the plan is returned.
    Object plan = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> new SubscriptionViewModel(passwordless).getCurrentPlan(continuation));

    // With the licence refused, no plan is returned.
    assertNull(plan);
  }
}
