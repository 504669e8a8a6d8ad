package com.zenvotro.zunucamera.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import service.DeviceManagerService;
import standin.UserServerStandIn;

/** The devices list through the app's Retrofit service and repository, from the stand-in user server. */
@RunWith(RobolectricTestRunner.class)
public class DevicesViewModelTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private UserServerStandIn server;
  private MobileUserManager manager;
  private ManageDeviceRepositoryImpl repository;

  @Before
  public void start() {
    server = new UserServerStandIn().start();
    Device device = new Device("sn-1", "Pixel", "Android 14", "fp-1", DeviceType.ANDROID);
    manager = new MobileUserManagerImpl(context.getFilesDir().toPath(),
        new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION),
        new MasterKeyStoreImpl(new PreferenceSessionStore(context.getSharedPreferences("t", 0))));
    Retrofit retrofit = new Retrofit.Builder().baseUrl(server.baseUrl() + "/")
        .addConverterFactory(GsonConverterFactory.create()).build();
    repository = new ManageDeviceRepositoryImpl(retrofit.create(DeviceManagerService.class), "fp-1");
  }

  @After
  public void stop() {
    server.stop();
  }

  private static void join(Job job) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> job.join(continuation));
  }

  @Test
  public void listsTheDeviceThatSignedUpAsThisOne() throws Exception {
    SignupSession session = manager.createSignUpSession(Contact.email("ann@example.org"));
    session.sendOTP().get();
    PasswordlessManager passwordless = new PasswordlessManager(manager);
    passwordless.updateUser(session.signUp(server.lastOtp("ann@example.org")).get());
    DevicesViewModel viewModel = new DevicesViewModel(repository, passwordless);

    join(viewModel.loadDevices());

    assertEquals(1, viewModel.getDevices().size());
    com.zenvotro.zunucamera.domain.model.Device device = viewModel.getDevices().get(0);
    assertEquals("Pixel", device.getName());
    assertEquals("Android 14", device.getOs());
    assertTrue(device.isCurrent());
  }

  @Test
  public void aFailedLoadEmptiesTheList() throws Exception {
    DevicesViewModel viewModel = new DevicesViewModel(repository, new PasswordlessManager(manager));
    viewModel.getDevices().add(new com.zenvotro.zunucamera.domain.model.Device("", "", "", "", "old", "", false));

    join(viewModel.loadDevices());

    assertTrue(viewModel.getDevices().isEmpty());
  }
}
