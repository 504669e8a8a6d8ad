/*
 * Signs a user up through the OTP flow against a user server started locally, records the account
 * and session in preferences as the app does, and builds SettingsViewModel on that state. Each
 * test then drives the view model and checks the effect on the server, the account list, the local
 * user files or the preferences. Work the view model posts to Robolectric's main looper is pumped
 * by awaitMain, while logout is run to completion with runBlocking.
 */
package com.zenvotro.zunucamera.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.data.FeedbackRepositoryImpl;
import app.data.PreferenceSessionStore;
import app.di.PasswordlessManager;
import app.security.MasterKeyStoreImpl;
import apps.AccountManager;
import com.zenvotro.passwordless.auth.authcommon.App;
import com.zenvotro.passwordless.auth.authcommon.AuthConfig;
import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.authcommon.Device;
import com.zenvotro.passwordless.auth.authcommon.DeviceType;
import com.zenvotro.passwordless.auth.authcommon.Env;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManager;
import com.zenvotro.passwordless.auth.mobile.MobileUserManagerImpl;
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.zunucamera.data.model.Answer;
import com.zenvotro.zunucamera.data.model.FeedbackResponse;
import com.zenvotro.zunucamera.data.model.FeedbackSubmitModel;
import com.zenvotro.zunucamera.data.model.QuestionType;
import com.zenvotro.zunucamera.data.model.Value;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import repository.RecoveryInfoRepository;
import result.Errors;
import result.Result;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import service.FeedbackService;
import standin.UserServerStandIn;

/** The settings view model as the app builds it, against the stand-in user and feedback servers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsViewModelTest {
  private static final String EMAIL = "ann@example.org";
  private final Context context = RuntimeEnvironment.getApplication();
  private UserServerStandIn server;
  private PreferenceSessionStore prefs;
  private AccountManager accounts;
  private User user;
  private SettingsViewModel viewModel;

  @Before
  public void signedIn() throws Exception {
    // Started first because both the auth config and the feedback Retrofit take its base URL.
    server = new UserServerStandIn().start();
    // Mode 0 is Context.MODE_PRIVATE; this one store backs the master key store and the view
    // model, so the session flags set below are the ones logout must clear.
    prefs = new PreferenceSessionStore(context.getSharedPreferences("settings-test", 0));
    Device device = new Device("", "Phone", "Android", "fp-1", DeviceType.ANDROID);
    MobileUserManager manager = new MobileUserManagerImpl(context.getFilesDir().toPath(),
        new AuthConfig(App.CAMERA, device, server.baseUrl(), Env.PRODUCTION), new MasterKeyStoreImpl(prefs));
    SignupSession session = manager.createSignUpSession(Contact.email(EMAIL));
    // get() waits until the OTP is sent, so lastOtp on the next line finds it.
    session.sendOTP().get();
    user = session.signUp(server.lastOtp(EMAIL)).get();
    PasswordlessManager passwordless = new PasswordlessManager(manager);
    passwordless.updateUser(user);
    accounts = new AccountManager(context);
    accounts.addAccount(user.userId());
    // Signed flag and default account are set so the view model starts signed in, and so the
    // logout test has something to see cleared.
    prefs.setSigned(true);
    prefs.setDefaultAccount(user.userId());
    // Retrofit requires a base URL ending in "/", hence the appended slash.
    Retrofit feedback = new Retrofit.Builder().baseUrl(server.baseUrl() + "/")
        .addConverterFactory(GsonConverterFactory.create()).build();
    // Seen from Java, the suspend method takes a continuation; returning a value directly
    // completes without suspending, so every recovery-info request ends at once in an UNKNOWN
    // error.
    RecoveryInfoRepository noRecoveryInfo = continuation -> new Result.Error<>(Errors.ErrorKind.UNKNOWN);
    viewModel = new SettingsViewModel(prefs, passwordless, accounts, noRecoveryInfo,
        new FeedbackRepositoryImpl(feedback.create(FeedbackService.class), passwordless));
  }

  @After
  public void stop() {
    // Each test stops its server so the next setup starts a fresh one.
    server.stop();
  }

  /**
   * Robolectric's main looper runs queued work only when idled, so each round idles it and then
   * sleeps 10 ms; 500 rounds bound the wait at about 5 seconds of sleep. The condition is checked
   * once more at the end so a timeout fails with "timed out".
   */
  private static void awaitMain(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  @Test
  public void feedbackFormComesFromTheServiceAndTheAnswersAreStoredThere() throws Exception {
    // Nothing is called before waiting, so the view model starts the form request on its own once
    // constructed.
    awaitMain(() -> viewModel.getFeedbackResponseFlow().getValue() != null);
    FeedbackResponse form = viewModel.getFeedbackResponseFlow().getValue();
    assertEquals(List.of(QuestionType.RATING, QuestionType.MULTIPLE_SELECT, QuestionType.TEXT),
        form.getQuestions().stream().map(q -> q.getType()).toList());

    // The first Value slot holds the selected options, the second the rating.
    viewModel.submitFeedback(new FeedbackSubmitModel(List.of(
        new Answer("rating", new Value(null, 4, null)),
        new Answer("liked", new Value(List.of("Photos", "Privacy"), null, null)))));
    awaitMain(() -> server.feedbackAnswers(user.userId()).size() == 1);
    // The 4 reads back as answers[0].value.rating in the JSON the server stored, tying the second
    // Value slot to the "rating" field.
    assertEquals(4, server.feedbackAnswers(user.userId()).get(0).path("answers").get(0).path("value")
        .path("rating").asInt());
  }

  @Test
  public void logoutRemovesTheAccountTheLocalUserAndTheSession() throws Exception {
    // runBlocking hands its continuation to the suspend logout and returns only when logout
    // completes, so the asserts below see the finished state.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> viewModel.logout(continuation));

    assertTrue(accounts.getAccounts().isEmpty());
    // A new LocalUserManager over the same files directory checks the user's files on disk rather
    // than any state held by the view model.
    assertFalse(new LocalUserManager(context.getFilesDir().toPath()).exists(user.userId()));
    assertFalse(prefs.isSigned());
    assertNull(prefs.getDefaultAccount());
  }
}
