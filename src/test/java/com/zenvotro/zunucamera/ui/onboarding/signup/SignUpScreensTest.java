/*
 * Drives the sign-up screens in Robolectric through their real views: typing an e-mail, pressing
 * proceed, entering a wrong and then the right code from UserServerStandIn, and ending on the
 * success screen. Host, HiltApp and the nested component classes satisfy the Hilt lookups the
 * fragments make. They inject the static view model, AccountManager and PasswordlessManager that
 * start() creates for each test. A NavController on the onboarding graph records where the screens
 * navigate, while show() puts each fragment on screen and ties it to that controller.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import app.data.PreferenceSessionStore;
import app.di.PasswordlessManager;
import apps.AccountManager;
import com.chaos.view.PinView;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.test.FileMasterKeyStore;
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunucamera.domain.enums.SuccessRoute;
import com.zenvotro.zunucamera.ui.onboarding.NavigationGraphTest;
import com.zenvotro.zunucamera.ui.onboarding.signup.request_otp.SignUpRequestOtpFragment;
import com.zenvotro.zunucamera.ui.onboarding.signup.verify_otp.SignUpVerifyOtpFragment;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.UserServerStandIn;

/**
 * The sign-up screens as a person uses them: an e-mail typed, the code asked for, a wrong then the right code
 * typed, on to the success screen. The host stands in for the app's Hilt component (not yet assembled): it hands
 * the screens the real view model, account manager and passwordless manager, and the onboarding graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignUpScreensTest.HiltApp.class)
public class SignUpScreensTest {
    /**
     * These are static so the nested component and factory classes can hand them out. start()
     * assigns them before the activity is built, so each test's screens get that test's objects.
     */
    static SignUpViewModel viewModel;
    static AccountManager accounts;
    static PasswordlessManager passwordless;

    /** Injects the two screens as the app's fragment component does. */
    public static final class Screens implements GeneratedComponent, dagger.hilt.android.components.FragmentComponent,
            app.di.registry.SignUpRequestOtpFragmentInjector, app.di.registry.SignUpVerifyOtpFragmentInjector {
        /**
         * Only the fields the screens read from injection are set; the view model reaches them
         * through Host's factory instead.
         */
        public void inject(SignUpRequestOtpFragment fragment) {
            fragment.accountManager = accounts;
        }

        public void inject(SignUpVerifyOtpFragment fragment) {
            fragment.accountManager = accounts;
            fragment.passwordlessManager = passwordless;
        }
    }

    /**
     * The activity is the fragments' host and the root of their component lookup, and it returns
     * the test's view model for any requested class.
     */
    public static final class Host extends AppCompatActivity implements GeneratedComponentManager<Object> {
        private final Object component = new Components();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The Material theme must be in place before super.onCreate so the fragments' Material
            // views can inflate.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Object generatedComponent() {
            return component;
        }

        @NonNull
        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // The factory ignores modelClass and always returns the shared SignUpViewModel; a
            // screen asking for any other view model type would get a ClassCastException at its
            // use.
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

    /** The application's part of the component: Hilt's fragment context flag, unset. */
    public static final class HiltApp extends android.app.Application implements GeneratedComponentManager<Object> {
        /**
         * Hilt's fragment support reads this application-level component when fragments attach,
         * before any screen is injected.
         */
        private final Object component = new AppComponent();

        @Override
        public Object generatedComponent() {
            return component;
        }
    }

    public static final class AppComponent implements GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            // An empty set leaves the fragment getContext fix flag unset.
            return java.util.Set.of();
        }
    }

    public static final class Components implements GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Every fragment gets a new Screens instance whatever its type, and the fragment
            // argument is ignored.
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public dagger.hilt.android.components.FragmentComponent build() {
                    return new Screens();
                }
            };
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private UserServerStandIn server;
    private Host host;
    private NavController nav;

    @Before
    public void start() throws Exception {
        // The server starts first, because the manager's config needs its baseUrl.
        server = new UserServerStandIn().start();
        Path dir = folder.newFolder("files").toPath();
        Device device = new Device("", "Phone", "Android", "fp-a", DeviceType.ANDROID);
        MobileUserManager manager = new MobileUserManagerImpl(dir,
                new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION), new FileMasterKeyStore(dir));
        Context context = RuntimeEnvironment.getApplication();
        // The phone is online.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given the INTERNET capability so the view model, which checks
        // connectivity, treats the phone as online and sends requests.
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        passwordless = new PasswordlessManager(manager);
        accounts = new AccountManager(context);
        viewModel = new SignUpViewModel(new PreferenceSessionStore(context.getSharedPreferences("s", 0)), manager,
                passwordless, connectivity);
        // setup() runs the activity through its lifecycle, so fragments can be committed to it at
        // once.
        host = Robolectric.buildActivity(Host.class).setup().get();
        nav = new NavController(host);
        // The navigator is registered before setGraph so the onboarding graph's destinations
        // resolve when it is set.
        nav.getNavigatorProvider().addNavigator(new NavigationGraphTest.Screens());
        nav.setGraph(R.xml.nav_onboarding);
        // The controller starts on the sign-up destination, so the screen's navigate calls start
        // from where the app would be.
        nav.navigate(R.id.signUpFragment);
    }

    @After
    public void stop() {
        server.stop();
    }

    private <F extends Fragment> F show(F fragment, Bundle args) {
        fragment.setArguments(args);
        // commitNow makes the view exist on return, which requireView below and the test's
        // findViewById calls rely on.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // Setting the controller on the view makes navigation from the fragment move nav, whose
        // current destination screen() reads.
        Navigation.setViewNavController(fragment.requireView(), nav);
        return fragment;
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls for up to 60 seconds. Each round runs 100 ms of main-looper work and
        // sleeps 20 ms so background calls to the server can progress. It returns quietly on
        // timeout, and the assertion after it reports the failure.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private String screen() {
        return ((FragmentNavigator.Destination) nav.getCurrentDestination()).getClassName();
    }

    @Test
    public void emailSignUpAsksForTheCodeAndVerifiesIt() throws Exception {
        SignUpRequestOtpFragment request = show(new SignUpRequestOtpFragment(), null);
        View root = request.requireView();
        EditText email = root.findViewById(R.id.second_input);
        View proceed = root.findViewById(R.id.rating_layout);
        // The proceed control follows the field's contents as they are typed, so text that is not
        // a valid e-mail leaves it disabled.
        email.setText("not an e-mail");
        assertFalse(proceed.isEnabled());
        email.setText("ann@example.org");
        assertTrue(proceed.isEnabled());
        // Clicking proceed requests a code from the server in the background; waitFor then lets
        // the resulting navigation happen.
        proceed.performClick();
        waitFor(() -> screen().endsWith("SignUpVerifyOtpFragment"));
        assertEquals("ann@example.org", nav.getCurrentBackStackEntry().getArguments().getString("emailId"));
        int otp = server.lastOtp("ann@example.org");

        // The verify screen gets the arguments that the navigation stored, so it sees the same
        // emailId.
        SignUpVerifyOtpFragment verify = show(new SignUpVerifyOtpFragment(), nav.getCurrentBackStackEntry().getArguments());
        PinView pin = verify.requireView().findViewById(R.id.pin_view_2);
        View check = verify.requireView().findViewById(R.id.caption_text);
        // With five digits, the check control stays disabled.
        pin.setText("12345");
        assertFalse(check.isEnabled());
        // The result always differs from the real code and always has six digits, so the server
        // refuses it. For example, 123456 gives 223457.
        pin.setText(String.valueOf(otp % 899999 + 100001));
        View error = verify.requireView().findViewById(R.id.value_text);
        assertEquals(View.GONE, error.getVisibility());
        check.performClick();
        // After a refused code, the error view becomes visible and the controller stays on the
        // verify screen.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(screen().endsWith("SignUpVerifyOtpFragment"));

        // The right code is typed into the same pin field after the refusal and submitted again.
        pin.setText(String.valueOf(otp));
        check.performClick();
        waitFor(() -> screen().endsWith("SuccessFragment"));
        // A finished sign-up routes the success screen on to recovery, and the new user's id is
        // the first stored account.
        assertEquals(SuccessRoute.SUCCESS_TO_RECOVERY, nav.getCurrentBackStackEntry().getArguments().getSerializable("route"));
        assertEquals(passwordless.getUser().userId(), accounts.getAccounts().get(0));
    }
}
