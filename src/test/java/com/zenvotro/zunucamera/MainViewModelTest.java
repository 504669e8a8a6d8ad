/*
 * Checks the launch counter that drives the feedback prompt, using a MainViewModel built from
 * CameraModule's own providers as the app wires it. Setup installs the keystore replacement,
 * starts a UserServerStandIn and points ServerUrl.PROPERTY at it. It then builds the encrypted
 * SharedPrefRepository that both the test and the view model use. Afterwards the property is
 * cleared and the server stopped. launch mimics the Application by raising the stored counter
 * directly.
 */
package com.zenvotro.zunucamera;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.security.keystore2.AndroidKeyStoreStandIn;

import org.robolectric.RuntimeEnvironment;
import app.auth.di.CameraModule;
import app.di.PasswordlessManager;
import apps.AccountManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import repository.SharedPrefRepository;
import standin.UserServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feedback prompt: MainActivity asks for feedback when the launch counter (one more at each start,
 * as the Application counts it) is exactly 3; either answer sets it to 4.
 */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    private Context context;
    private SharedPrefRepository preferences;
    private UserServerStandIn server;

    @Before
    public void setUp() {
        // Encrypted preferences need a keystore key, so the keystore replacement is installed
        // before provideEncryptedPreferences runs.
        AndroidKeyStoreStandIn.install();
        server = new UserServerStandIn().start();
        // Set before any provider is called, so server URLs passed through ServerUrl.of resolve to
        // the local server.
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        preferences = CameraModule.INSTANCE.provideSharedPrefRepository(
                CameraModule.INSTANCE.provideEncryptedPreferences(context));
    }

    @After
    public void stop() {
        System.clearProperty(ServerUrl.PROPERTY);
        server.stop();
    }

    /**
     * Repeats CameraModule's provider chain: a master key store over the same preferences, the
     * data directory, and an auth config for a device with fingerprint fp-1. The feedback
     * repository gets its HTTP client, feedback client and service from the module as well.
     */
    private MainViewModel viewModel() {
        CameraModule module = CameraModule.INSTANCE;
        MobileUserManager manager = module.provideMobileUserManager(module.provideMasterKeyStore(preferences),
                module.provideDataDirPath(context), module.provideAuthConfig(module.provideDevice("fp-1")));
        PasswordlessManager passwordless = module.providePasswordlessManager(manager);
        return new MainViewModel(preferences, passwordless, new AccountManager(context),
                module.provideFeedbackRepository(module.provideFeedbackService(
                        module.provideFeedbackClient(module.provideHttpClient())), passwordless), context);
    }

    private void launch() {
        // Raises the counter the way each start does, whatever the signed state.
        preferences.setLaunchCounter(preferences.getLaunchCounter() + 1);
    }

    @Test
    public void theThirdLaunchOfASignedInUserAsksForFeedbackAndAnAnswerEndsIt() {
        preferences.setSigned(true);
        launch();
        launch();
        launch();
        MainViewModel viewModel = viewModel();
        // Building the view model leaves the counter as it was: three launches give 3, the value
        // that triggers the prompt.
        assertEquals(3, viewModel.getSharedPrefRepository().getLaunchCounter());

        // resetFlags plays either answer to the prompt; under the class rule it sets the counter
        // to 4, so one more launch gives 5.
        viewModel.resetFlags();
        launch();
        assertEquals(5, viewModel.launchCount());
    }

    @Test
    public void launchesWhileSignedOutAreNotCounted() {
        launch();
        launch();
        launch();
        // The stored counter was raised three times, yet launchCount is expected to report 0 while
        // the user is not signed in.
        assertEquals(0, viewModel().launchCount());
    }
}
