/*
 * Tests device linking between two user managers that share one user server, started for each
 * test. Manager a signs up, and manager b, created in waitingQr, verifies an OTP for the same
 * address and asks for a QR sign-in. The link view model on a then reads that QR and sends the
 * credentials, which the server delivers through its push listener. The first test runs the whole
 * flow through LinkADeviceFragment's scanner and finishes b's sign-in with the pushed payload. The
 * second test calls link directly with a QR for a different account and expects an invalid_qr
 * error.
 */
package com.zenvotro.zunucamera.ui.link_a_device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.robolectric.RuntimeEnvironment;

import app.common.ErrorMessage;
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
import com.zenvotro.passwordless.auth.mobile.exchange.MobileQR;
import com.zenvotro.passwordless.auth.mobile.signin.SignInSession;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.UserServerStandIn;

/** Linking a device: this device scans the QR another device shows and sends it the account's credentials. */
@RunWith(RobolectricTestRunner.class)
public class LinkADeviceTest {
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

  private MobileUserManager manager(String name) {
    // Each name gets its own files folder, shared preferences file and device fingerprint, so
    // managers a and b keep separate sessions in one process.
    Device device = new Device("", name, "Android", "fp-" + name, DeviceType.ANDROID);
    return new MobileUserManagerImpl(new File(context.getFilesDir(), name).toPath(),
        new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION),
        new MasterKeyStoreImpl(new PreferenceSessionStore(context.getSharedPreferences(name, 0))));
  }

  /**
   * The get on sendOTP waits for the code to be sent, so lastOtp can then return it for the
   * address.
   */
  private User signUp(MobileUserManager manager, String email) throws Exception {
    SignupSession session = manager.createSignUpSession(Contact.email(email));
    session.sendOTP().get();
    return session.signUp(server.lastOtp(email)).get();
  }

  /**
   * Plays the other device: a fresh manager b signs in to the same address, stops at the QR step
   * and passes push-b to the QR sign-in.
   */
  private MobileQR waitingQr(String email) throws Exception {
    SignInSession session = manager("b").createSignInSession(Contact.email(email));
    session.sendOTP().get();
    session.verifyOTP(server.lastOtp(email)).get();
    return session.signInWithQR("push-b").get();
  }

  /**
   * The PasswordlessManager holds the signed-in user the view model links on behalf of.
   */
  private static LinkADeviceViewModel viewModel(MobileUserManager manager, User user) {
    PasswordlessManager passwordless = new PasswordlessManager(manager);
    passwordless.updateUser(user);
    return new LinkADeviceViewModel(manager, passwordless);
  }

  private static void join(Job job) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> job.join(continuation));
  }

  /** Hosts the screen as the settings activity does, its view model built from this device's manager. */
  public static class Host extends FragmentActivity {
    /**
     * Must be set before Host is built; the factory below returns it for any requested class.
     */
    static LinkADeviceViewModel viewModel;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return new ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
          return (T) viewModel;
        }
      };
    }
  }

  /**
   * Renders the text as a 400x400 QR code, black for set modules and white for the rest.
   * BitMatrix.get takes x first, and pixels are stored row by row at y*400+x.
   */
  private static Bitmap qrImage(String text) throws Exception {
    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
    int[] pixels = new int[400 * 400];
    for (int y = 0; y < 400; y++) {
      for (int x = 0; x < 400; x++) {
        pixels[y * 400 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
      }
    }
    return Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
  }

  @Test
  public void scanningAnotherDevicesQrSignsItInToThisAccount() throws Exception {
    MobileUserManager manager = manager("a");
    User user = signUp(manager, "ann@example.org");
    MobileQR qr = waitingQr("ann@example.org");
    CompletableFuture<String> pushed = new CompletableFuture<>();
    // The listener completes the future with the payload entry of the first push the server sends.
    server.setPushListener((token, data) -> pushed.complete(data.get("payload")));
    Host.viewModel = viewModel(manager, user);
    FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
    LinkADeviceFragment fragment = new LinkADeviceFragment();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    // decodeFrame returns true once it has read a code; the link then continues in the background.
    assertTrue(fragment.getCodeScanner().decodeFrame(qrImage(qr.getQRString())));

    // b completes its sign-in with the pushed payload, waiting up to 10 s for each step, and must
    // end up with the same user id.
    User signedIn = qr.signIn(pushed.get(10, TimeUnit.SECONDS)).get(10, TimeUnit.SECONDS);
    assertEquals(user.userId(), signedIn.userId());
    // Polls up to 200 times 10 ms for the view model to reach Success, then idles the main looper
    // so the fragment's observer updates the status text.
    for (int i = 0; i < 200 && Host.viewModel.getLinkState().getValue() != LinkState.Success.INSTANCE; i++) {
      Thread.sleep(10);
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(host.getString(R.string.set_link_done),
        ((TextView) fragment.requireView().findViewById(R.id.status_view_2)).getText().toString());
  }

  @Test
  public void aCodeForAnotherAccountIsRefused() throws Exception {
    MobileUserManager manager = manager("a");
    signUp(manager, "ann@example.org");
    MobileQR qr = waitingQr("ann@example.org");
    // A second address signs up on manager a, so the view model's current user differs from the
    // account the QR belongs to.
    LinkADeviceViewModel viewModel = viewModel(manager, signUp(manager, "bob@example.org"));

    join(viewModel.link(qr.getQRString()));

    LinkState state = viewModel.getLinkState().getValue();
    // The refusal surfaces as an ErrorState whose message is the invalid_qr resource.
    assertTrue(state instanceof LinkState.ErrorState);
    assertEquals(R.string.invalid_qr,
        ((ErrorMessage.Resource) ((LinkState.ErrorState) state).getErrorMessage()).getResId());
  }
}
