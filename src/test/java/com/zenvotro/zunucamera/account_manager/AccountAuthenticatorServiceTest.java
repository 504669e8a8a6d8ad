/*
 * Binds AccountAuthenticatorService the way the system's account manager does, then calls
 * addAccount on the returned binder. The response callback captures the result Bundle, which must
 * carry an intent that opens OnboardingActivity.
 */
package com.zenvotro.zunucamera.account_manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account authenticator, bound as the system binds it: adding an account opens the app's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticatorServiceTest {
  @Test
  public void addingAnAccountOpensTheAppAtItsLauncher() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Grants ACCOUNT_MANAGER to the app process, which here also acts as the system calling the
    // authenticator.
    shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
    // Wraps the binder from onBind; the test reads the result right after addAccount returns, so
    // the answer is expected during the call.
    IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
        Robolectric.setupService(AccountAuthenticatorService.class)
            .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
    // A one-element array lets the anonymous callback hand the Bundle back, since locals it
    // captures must be effectively final.
    Bundle[] result = new Bundle[1];

    authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
      @Override
      public void onResult(Bundle bundle) {
        result[0] = bundle;
      }

      @Override
      public void onRequestContinued() {
      }

      // Errors and continuation are ignored; if onResult is never called, result[0] stays null and
      // the test fails when it reads it.
      @Override
      public void onError(int code, String message) {
      }
    }, app.getString(com.zenvotro.zunucamera.R.string.account_type), null, null, new Bundle());

    Intent intent = result[0].getParcelable(AccountManager.KEY_INTENT);
    assertEquals("com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity", intent.getComponent().getClassName());
  }
}
