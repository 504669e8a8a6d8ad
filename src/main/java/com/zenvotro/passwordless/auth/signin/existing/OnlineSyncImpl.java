/*
 * Signs the locally loaded user in to the server as soon as it is constructed and exposes the
 * result as a future. When authentication succeeds, the server's UserData is written back to local
 * storage under the master key, and a fresh UserImpl with its own LicenseSyncer is built from it.
 * If authentication fails, the future completes exceptionally and nothing is stored.
 */
package com.zenvotro.passwordless.auth.signin.existing;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.license.LicenseSyncer;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.signin.ServerAuthenticator;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.user.UserImpl;
import com.zenvotro.passwordless.license.data.LicenseData;

import java.util.concurrent.CompletableFuture;

/**
 * The {@code OnlineSyncImpl} class is an implementation of the {@link OnlineSync} interface,
 * responsible for synchronizing a user's data with the server.
 * 
 * 
 */
public class OnlineSyncImpl implements OnlineSync {
  /**
   * Replaced on each retry, so callers must call getFuture again after retry to observe the new
   * attempt.
   */
  private CompletableFuture<User> future;
  private final UserData userData;
  private final AESKey masterKey;
  private final AuthContext context;

  public OnlineSyncImpl(UserData userData, AESKey masterKey, AuthContext context) {
    this.userData = userData;
    this.masterKey = masterKey;
    this.context = context;
    // Sign-in starts during construction, so a network call is already in flight when the object
    // is returned.
    this.future = signIn();
  }

  private CompletableFuture<User> signIn() {
    LicenseData licenseData = userData.getLicense();
    UserKeys userKeys = userData.getUserKeys();
    // The server address comes from the context's URL map under the "user-server" key.
    String url = context.getUrls().get("user-server");
    ServerAuthenticator authenticator =
            new ServerAuthenticator(context.getAuthConfig(), url);
    return authenticator
            .authenticate(userData.getUserId(), licenseData, userKeys)
            .thenApply(
                    ud -> {
                      // The local copy is overwritten before the user is built; if this write
                      // throws, the whole future fails.
                      updateLocalUser(ud);
                      LicenseSyncer ls = new LicenseSyncer(ud, context, masterKey);
                      return new UserImpl(ud, ls);
                    });
  }

  private void updateLocalUser(UserData userData) {
    LocalUserManager lum = new LocalUserManager(context.getBlockPath());
    lum.update(userData, masterKey);
  }

  @Override
  public CompletableFuture<User> getFuture() {
    return future;
  }

  @Override
  public void retry() {
    // Starts a new attempt without touching the earlier future, which keeps its own outcome.
    future = signIn();
  }
}
