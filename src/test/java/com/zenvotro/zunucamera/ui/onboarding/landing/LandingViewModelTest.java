/*
 * Checks that LandingViewModel signs in the default account saved in preferences from the user
 * data in a device folder. The test signs an account up into one folder against a server started
 * for each test and stopped after it. It then signs in once with that folder, expecting Success
 * and the user set on PasswordlessManager, and once with an empty folder, expecting an Error.
 */
package com.zenvotro.zunucamera.ui.onboarding.landing;

import static com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModelTest.manager;
import static com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModelTest.next;
import static com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModelTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import app.data.PreferenceSessionStore;
import app.di.PasswordlessManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.AuthState;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import repository.RecoveryInfoRepository;
import standin.UserServerStandIn;

/** The returning user's unlock at start: the saved account is signed in offline from its local block. */
@RunWith(RobolectricTestRunner.class)
public class LandingViewModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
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
     * Builds a view model over a manager for the given folder, waits on another thread for the
     * first state that is not Processing, then starts signIn() and returns that state.
     */
    private AuthState signIn(Path dir, PreferenceSessionStore prefs, PasswordlessManager passwordless) throws Exception {
        MobileUserManager manager = manager(dir, server);
        // Every call on this proxy returns null; it only fills the recovery repository parameter.
        RecoveryInfoRepository unused = (RecoveryInfoRepository) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {RecoveryInfoRepository.class}, (p, m, a) -> null);
        LandingViewModel viewModel = new LandingViewModel(prefs, manager, passwordless, unused,
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        java.util.concurrent.CompletableFuture<AuthState> outcome = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            try {
                return next(viewModel.getState(), s -> !(s instanceof AuthState.Processing));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The pause gives the waiting task time to start watching the state before signIn()
        // changes it.
        Thread.sleep(200);
        viewModel.signIn();
        return outcome.get();
    }

    @Test
    public void savedAccountIsUnlockedAndAnUnknownOneIsAnError() throws Exception {
        Path dir = folder.newFolder("device").toPath();
        User user = signUp(manager(dir, server), server);
        PreferenceSessionStore prefs = new PreferenceSessionStore(context.getSharedPreferences("landing", 0));
        prefs.setDefaultAccount(user.userId());
        // Both sign-ins share this PasswordlessManager; the successful one sets its user.
        PasswordlessManager passwordless = new PasswordlessManager(manager(dir, server));

        assertEquals(AuthState.Success.INSTANCE, signIn(dir, prefs, passwordless));
        assertEquals(user.userId(), passwordless.getUser().userId());

        // The other folder holds no data for the saved account id, so sign-in ends in an Error.
        assertTrue(signIn(folder.newFolder("other").toPath(), prefs, passwordless) instanceof AuthState.Error);
    }
}
