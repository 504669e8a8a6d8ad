/*
 * Chooses the sign-in path based on whether a local record exists for the user id under the
 * context's block path. Existing users go through ExistingUserAuthenticator, whose result is
 * wrapped in an already completed future. All other users go through NewUserAuthenticator's
 * asynchronous server sign-in, which creates the local record on success.
 */
package com.zenvotro.passwordless.auth.signin;

import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.creds.UserCredentials;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.signin.existing.ExistingUserAuthenticator;
import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

public class UserAuthenticator {

  private final AuthContext context;

  public UserAuthenticator(AuthContext context) {
    this.context = context;
  }

  public CompletableFuture<User> authenticate(UserCredentials credentials) {

    LocalUserManager localUserManager = new LocalUserManager(context.getBlockPath());

    boolean isLocalUserExists = localUserManager.exists(credentials.getUserId());

    // The existing-user branch runs on the caller's thread, so its exceptions are thrown directly
    // instead of completing the future exceptionally.
    if (isLocalUserExists)
      return CompletableFuture.completedFuture(
          new ExistingUserAuthenticator(context)
              .authenticate(credentials.getUserId(), credentials.getMasterKey()));

    else
      return new NewUserAuthenticator(context)
          .authenticate(
              credentials.getUserId(), credentials.getUserKeys(), credentials.getMasterKey());
  }
}
