/*
 * Drives DownloadKeyFragment inside a small host activity to make a new recovery key file. start()
 * signs an account up, builds a RecoveryViewModel and stores it in a static field, and the Host
 * activity's factory returns that field for every view model request. The test checks that a weak
 * password keeps the generate button off and a strong one turns it on. It waits until the saved
 * path appears and that it matches zunu/Key.zunu in Downloads. It then checks that Share starts a
 * chooser whose ACTION_SEND stream gives the same bytes. Before and after each test,
 * FileProvider's static cache is emptied by reflection.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.regenerate_recovery_new;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.PreferenceSessionStore;
import app.di.PasswordlessManager;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.UserServerStandIn;

/** Making a new login file on its screen: the password rule, the file saved to Downloads, then shared. */
@RunWith(RobolectricTestRunner.class)
public class DownloadKeyScreenTest {
    /**
     * Static because Robolectric builds Host without arguments; start() must set it before the
     * activity is built.
     */
    static RecoveryViewModel viewModel;

    /** Hands the screen the activity's recovery view model, as the app's Hilt factory does. */
    public static final class Host extends AppCompatActivity {
        /**
         * The theme is set before super.onCreate so it is in place before the fragment's Material
         * views inflate; those views need a MaterialComponents theme.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        /**
         * Returns the same view model whatever class is asked for, so this only works while the
         * screen asks for RecoveryViewModel.
         */
        @NonNull
        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return new ViewModelProvider.Factory() {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return (T) viewModel;
                }
            };
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private UserServerStandIn server;

    /**
     * Builds a new account and view model for each test; the server starts before sign-up needs
     * it.
     */
    @Before
    public void start() throws Exception {
        // FileProvider keeps each authority's folders for the process; the sandbox is reused between tests
        // whose folders differ, so the folders of an earlier test are dropped.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection has to open it before it can be read.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The server must be running before the sign-up below sends its OTP.
        server = new UserServerStandIn().start();
        Path dir = folder.newFolder("files").toPath();
        Device device = new Device("", "Phone", "Android", "fp-a", DeviceType.ANDROID);
        MobileUserManager manager = new MobileUserManagerImpl(dir,
                new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION), new FileMasterKeyStore(dir));
        SignupSession session = manager.createSignUpSession(Contact.email("ann@example.org"));
        session.sendOTP().get();
        PasswordlessManager passwordless = new PasswordlessManager(manager);
        // PasswordlessManager gets the new account before the view model is built around it.
        passwordless.updateUser(session.signUp(server.lastOtp("ann@example.org")).get());
        Context context = RuntimeEnvironment.getApplication();
        viewModel = new RecoveryViewModel(manager, passwordless,
                new PreferenceSessionStore(context.getSharedPreferences("s", 0)), context);
    }

    @After
    public void stop() throws Exception {
        // The server is stopped first, and then the FileProvider cache is emptied as described
        // below.
        server.stop();
        // and its own folders are dropped for the tests after it
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void strongPasswordMakesTheFileInDownloadsAndShareSendsIt() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragment can be
        // added to a live activity.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DownloadKeyFragment screen = new DownloadKeyFragment();
        // commitNow adds the fragment at once, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
        View root = screen.requireView();
        EditText password = root.findViewById(R.id.download_key_et_password);
        View generate = root.findViewById(R.id.download_key_button_generate);
        TextView saved = root.findViewById(R.id.download_key_text_view_downloaded_path);

        // A password that fails the screen's rule keeps the generate button disabled; the stronger
        // one enables it.
        password.setText("weakpass");
        assertFalse(generate.isEnabled());
        password.setText("Strong-pass1");
        assertTrue(generate.isEnabled());
        // Generation runs in the background; the loop lets looper time pass and sleeps until the
        // saved-path text is filled, for up to 60 seconds.
        generate.performClick();
        long end = System.currentTimeMillis() + 60_000;
        while (saved.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }

        // The text is also the failure message, so a wrong path shows what was printed.
        assertTrue(saved.getText().toString(), saved.getText().toString().matches("Saved to: .*zunu/Key.zunu"));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "zunu/Key.zunu");
        // Share starts the chooser through the main looper; getNextStartedActivity gives null
        // until then, so it is polled for up to 60 seconds.
        root.findViewById(R.id.download_key_button_share).performClick();
        Intent chooser = null;
        end = System.currentTimeMillis() + 60_000;
        while (chooser == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            chooser = shadowOf(host).getNextStartedActivity();
        }
        // A chooser holds the real intent in EXTRA_INTENT; if no chooser came in time, this line
        // throws.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared URI is read through the app's content resolver and must give the same bytes
        // as the file in Downloads.
        try (InputStream shared = host.getContentResolver().openInputStream(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), shared.readAllBytes());
        }
    }
}
