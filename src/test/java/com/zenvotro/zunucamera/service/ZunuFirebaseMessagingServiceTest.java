/*
 * Checks two paths of the push service. In the first, a message shaped as FCM delivers it, with
 * kind set to authenticator, must reach a collector of the shared authenticator-payload flow. In
 * the second, a token passed to onNewToken must end up in the preference store. The first test
 * starts the collector on the IO dispatcher before it sends anything. The second gives the service
 * a repository over a local preferences file so the saved token can be read back.
 */
package com.zenvotro.zunucamera.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.data.PreferenceSessionStore;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.future.FutureKt;
import messaging.AuthenticatorPayloadsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push service: an authenticator push, delivered as FCM delivers it, hands its payload on; a new token is kept. */
@RunWith(RobolectricTestRunner.class)
public class ZunuFirebaseMessagingServiceTest {
  private final ZunuFirebaseMessagingService service =
      Robolectric.buildService(ZunuFirebaseMessagingService.class).get();

  @Test
  public void anAuthenticatorPushHandsItsPayloadOn() throws Exception {
    CompletableFuture<String> received = FutureKt.future(GlobalScope.INSTANCE, Dispatchers.getIO(),
        CoroutineStart.DEFAULT,
        (scope, continuation) -> FlowKt.first(AuthenticatorPayloadsKt.getAuthenticatorPayloads(), continuation));
    // Waits until the collector is subscribed, so the payload is emitted only once something is
    // listening for it.
    while (AuthenticatorPayloadsKt.getAuthenticatorPayloads().getSubscriptionCount().getValue() == 0) {
      Thread.sleep(5);
    }
    Bundle data = new Bundle();
    data.putString("kind", "authenticator");
    data.putString("payload", "sealed-credentials");

    service.handleIntent(new android.content.Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data));
    // Runs whatever the delivery posted to the main looper before the test waits on the future.
    shadowOf(Looper.getMainLooper()).idle();

    // The 5 s limit makes a payload that never arrives fail the test instead of blocking it.
    assertEquals("sealed-credentials", received.get(5, TimeUnit.SECONDS));
  }

  @Test
  public void aNewTokenIsSaved() {
    Context context = RuntimeEnvironment.getApplication();
    PreferenceSessionStore prefs = new PreferenceSessionStore(context.getSharedPreferences("push", 0));
    service.sharedPrefRepository = prefs;

    service.onNewToken("token-1");

    assertEquals("token-1", prefs.getFcmToken());
  }
}
