/*
 * Checks that ProfileViewModel saves a profile both on the device and on the server. After
 * sign-up, PasswordlessManager is given the account, and the view model is built with the
 * application's ConnectivityManager. The test collects the view model's event flow and calls
 * updateUserProfile only once that collection has subscribed. It then expects Loading and Success,
 * the first name in the local profile, and, through a second manager that syncs online, the last
 * name and the three picture bytes.
 */
package com.zenvotro.zunucamera.ui.onboarding.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.net.ConnectivityManager;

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
import com.zenvotro.passwordless.auth.profile.Profile;
import com.zenvotro.passwordless.auth.user.User;

import events.ProfileEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.UserServerStandIn;

/** Setting up the profile through ProfileViewModel: saved locally and online, as another device syncs it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewModelTest {
    /**
     * Holds both managers' folders; the second starts empty, so anything it sees must come from
     * the server.
     */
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

    /**
     * Each folder gets its own fingerprint from its name, so "a" and "b" act as two devices on one
     * account.
     */
    private MobileUserManager manager(Path dir) {
        Device device = new Device("", "Phone", "Android", "fp-" + dir.getFileName(), DeviceType.ANDROID);
        return new MobileUserManagerImpl(dir, new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION),
                new FileMasterKeyStore(dir));
    }

    @Test
    public void savedProfileIsKeptLocallyAndReachesTheServer() throws Exception {
        MobileUserManager manager = manager(folder.newFolder("a").toPath());
        SignupSession session = manager.createSignUpSession(Contact.email("ann@example.org"));
        // Sending must finish before the server can report the code that signUp needs.
        session.sendOTP().get();
        User user = session.signUp(server.lastOtp("ann@example.org")).get();
        PasswordlessManager passwordless = new PasswordlessManager(manager);
        // The view model is built after this call, so it saves for this account.
        passwordless.updateUser(user);
        Context context = RuntimeEnvironment.getApplication();
        // The connectivity service comes from the Robolectric application.
        ProfileViewModel viewModel = new ProfileViewModel(manager, passwordless,
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        // The screen collects before it saves: events nobody collects are dropped.
        List<ProfileEvent> events = new ArrayList<>();
        // take(…, 2) ends the collection after Loading and Success, which lets runBlocking return;
        // if fewer than two events came, this call would not return. toList appends each event to
        // events.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.toList(
                FlowKt.take(FlowKt.onSubscription(viewModel.getEvents(), (collector, c) -> {
                    // onSubscription runs this only after the collector is in place, so the
                    // Loading event that follows at once is not lost.
                    viewModel.updateUserProfile("Ann", "Lee", new byte[] {1, 2, 3});
                    return Unit.INSTANCE;
                }), 2), events, cont));

        assertSame(ProfileEvent.Loading.INSTANCE, events.get(0));
        assertSame(ProfileEvent.Success.INSTANCE, events.get(1));
        // The same manager reads the saved first name back from its local store at once.
        assertEquals("Ann", manager.getProfile(user.userId()).firstName());
        MobileUserManager other = manager(folder.newFolder("b").toPath());
        // A manager with an empty folder pulls the profile from the server, so the values it sees
        // show the upload happened.
        other.getProfileManager(user).syncOnline().get();
        Profile synced = other.getProfile(user.userId());
        assertEquals("Lee", synced.lastName());
        // The picture was saved as three bytes, so the synced stream must also hold exactly three
        // bytes.
        assertEquals(3, synced.newPictureStream().readAllBytes().length);
    }
}
