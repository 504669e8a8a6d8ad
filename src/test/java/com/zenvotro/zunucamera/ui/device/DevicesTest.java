/*
 * Checks the devices screen against a user server that start launches and stop shuts down for each
 * test. start builds a user manager, a Retrofit device service and the repository over that
 * server. The first test signs up an account, gives the view model to Host through its static
 * field, adds the fragment and pumps the main looper until the list shows the one device. The
 * second test loads on a view model whose manager never signed up, and checks that stale entries
 * are cleared.
 */
package com.zenvotro.zunucamera.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import app.data.ManageDeviceRepositoryImpl;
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
import com.zenvotro.zunucamera.R;
import com.zenvotro.zunumail.ui.device.DevicesFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import service.DeviceManagerService;
import standin.UserServerStandIn;

/** The devices screen through the app's view model, Retrofit service and repository, from the stand-in user server. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private UserServerStandIn server;
  private MobileUserManager manager;
  private ManageDeviceRepositoryImpl repository;

  @Before
  public void start() {
    server = new UserServerStandIn().start();
    // The fingerprint fp-1 is the same one given to the repository below, and the first test
    // relies on this match for the entry to show as this device.
    Device device = new Device("sn-1", "Pixel", "Android 14", "fp-1", DeviceType.ANDROID);
    manager = new MobileUserManagerImpl(context.getFilesDir().toPath(),
        new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION),
        new MasterKeyStoreImpl(new PreferenceSessionStore(context.getSharedPreferences("t", 0))));
    // Retrofit resolves relative service paths only against a base URL that ends in a slash, which
    // is why the slash is appended.
    Retrofit retrofit = new Retrofit.Builder().baseUrl(server.baseUrl() + "/")
        .addConverterFactory(GsonConverterFactory.create()).build();
    repository = new ManageDeviceRepositoryImpl(retrofit.create(DeviceManagerService.class), "fp-1");
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Blocks the calling thread until the coroutine job completes, by running the suspend join
   * inside runBlocking from Java.
   */
  private static void join(Job job) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> job.join(continuation));
  }

  /** Hosts the devices screen as the settings activity does, with the view model built here. */
  public static class Host extends FragmentActivity {
    /**
     * Static, so it outlives a single test: each test must set it before building Host, or the
     * factory hands out the previous test's view model.
     */
    static DevicesViewModel viewModel;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The factory ignores modelClass and returns viewModel for any request, so the fragment gets
      // exactly the instance the test built.
      return new ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
          return (T) viewModel;
        }
      };
    }
  }

  @Test
  public void theScreenListsTheDeviceThatSignedUpAsThisOne() throws Exception {
    // Signs up with the OTP the server recorded for the address, then stores the new user in the
    // PasswordlessManager the view model reads.
    SignupSession session = manager.createSignUpSession(Contact.email("ann@example.org"));
    session.sendOTP().get();
    PasswordlessManager passwordless = new PasswordlessManager(manager);
    passwordless.updateUser(session.signUp(server.lastOtp("ann@example.org")).get());
    Host.viewModel = new DevicesViewModel(repository, passwordless);
    FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
    DevicesFragment fragment = new DevicesFragment();
    // commitNow adds the fragment synchronously, so requireView works right after it.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
    // Loading finishes off the main thread, so each round idles the main looper and forces a
    // measure and a 1080x1920 layout. The loop stops once the adapter has items and the
    // RecyclerView has laid out children, after at most 300 rounds of 10 ms, about 3 seconds.
    for (int i = 0; i < 300 && (list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      list.measure(0, 0);
      list.layout(0, 0, 1080, 1920);
      Thread.sleep(10);
    }

    assertEquals(1, list.getChildCount());
    View item = list.getChildAt(0);
    assertEquals("Pixel", ((TextView) item.findViewById(R.id.name)).getText().toString());
    assertEquals("Android 14", ((TextView) item.findViewById(R.id.model)).getText().toString());
    // For the entry matching this device, the date view holds the set_this_device string instead
    // of a date.
    assertEquals(host.getString(R.string.set_this_device), ((TextView) item.findViewById(R.id.date)).getText().toString());
  }

  @Test
  public void aFailedLoadEmptiesTheList() throws Exception {
    DevicesViewModel viewModel = new DevicesViewModel(repository, new PasswordlessManager(manager));
    // Seeds one stale entry, so an empty list afterwards shows that loadDevices cleared the list
    // rather than merely adding nothing.
    viewModel.getDevices().add(new com.zenvotro.zunucamera.domain.model.Device("", "", "", "", "old", "", false));

    join(viewModel.loadDevices());

    assertTrue(viewModel.getDevices().isEmpty());
  }
}
