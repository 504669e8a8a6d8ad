/*
 * Checks that EnterPasskeyViewModel signs a fresh device in from the passkey data another manager
 * made for a signed-up account. A wrong passkey must end in an error and leave the session store
 * unsigned. On the same view model, the right passkey must then end in Success and record the
 * account in both the preferences and PasswordlessManager. The two managers sit in separate
 * temporary folders and share one server, which is started before each test and stopped after it.
 */
package com.zenvotro.zunucamera.ui.onboarding.passkey.enter_passkey;

import static com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModelTest.manager;
import static com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModelTest.next;
import static com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModelTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.data.PreferenceSessionStore;
import app.di.PasswordlessManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.ui.onboarding.sign_in.AuthState;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.UserServerStandIn;

/** Sign-in with the passkey data a sibling app returned and the passkey it showed. */
@RunWith(RobolectricTestRunner.class)
public class EnterPasskeyViewModelTest {
    /**
     * Gives each manager its own folder that is deleted after the test, so no keys or sessions
     * carry over between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Made anew in start() and stopped in stop(), so each test sees a server with no accounts.
     */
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
    public void passkeyFromASiblingAppSignsInAndAWrongOneIsRefused() throws Exception {
        // Works as the sibling app: it holds the signed-up account that the passkey data is made
        // from.
        MobileUserManager sibling = manager(folder.newFolder("sibling").toPath(), server);
        User user = signUp(sibling, server);
        // The data comes from the account and the passkey the sibling would show; the device side
        // only ever gets this string and a typed passkey.
        String data = sibling.createPasskeyData(user, "PASSKEY12345");
        PreferenceSessionStore prefs = new PreferenceSessionStore(context.getSharedPreferences("passkey", 0));
        // A second folder means this manager has no local copy of the account, so a sign-in can
        // only come from the passkey data.
        MobileUserManager manager = manager(folder.newFolder("device").toPath(), server);
        PasswordlessManager passwordless = new PasswordlessManager(manager);
        EnterPasskeyViewModel viewModel = new EnterPasskeyViewModel(manager, prefs, passwordless);

        // The wrong key goes first on the same view model, which also shows that a refused attempt
        // does not stop a later one from succeeding.
        viewModel.signInPasskey("WRONGKEY0000", data);
        assertTrue(next(viewModel.getUiState(), s -> !(s instanceof AuthState.Processing)) instanceof AuthState.Error);
        assertFalse(prefs.isSigned());

        viewModel.signInPasskey("PASSKEY12345", data);
        // Success is a singleton, so equality here is identity; the predicate passed to next skips
        // the Processing states that come before the result.
        assertEquals(AuthState.Success.INSTANCE, next(viewModel.getUiState(), s -> !(s instanceof AuthState.Processing)));
        assertTrue(prefs.isSigned());
        // The signed account becomes the default one in the preferences, and PasswordlessManager
        // holds the same user.
        assertEquals(user.userId(), prefs.getDefaultAccount());
        assertEquals(user.userId(), passwordless.getUser().userId());
    }
}
