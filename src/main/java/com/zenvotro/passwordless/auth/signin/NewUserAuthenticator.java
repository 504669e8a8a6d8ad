/*
 * Signs in a user with no local record. It looks up the user-server URL in the context,
 * authenticates through ServerAuthenticator with no prior license, and on success stores the user
 * data locally under the master key. It then wraps that data with a LicenseSyncer in a UserImpl.
 */
package com.zenvotro.passwordless.auth.signin;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.authcommon.AuthContext;
import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.license.LicenseSyncer;
import com.zenvotro.passwordless.auth.localuser.LocalUserManager;
import com.zenvotro.passwordless.auth.servicelocator.ServerKeys;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.auth.user.UserData;
import com.zenvotro.passwordless.auth.user.UserImpl;

import java.util.concurrent.CompletableFuture;

public class NewUserAuthenticator {

  private final AuthContext context;

  public NewUserAuthenticator(AuthContext context) {
    this.context = context;
  }

  public CompletableFuture<User> authenticate(String userId, UserKeys keys, AESKey masterKey) {

    // The cast requires the map value to be a String. A missing key yields a null URL, which is
    // passed on to the client unchecked.
    String url = (String) context.getUrls().get(ServerKeys.USER_SERVER);
    ServerAuthenticator serverAuthenticator =
        new ServerAuthenticator(context.getAuthConfig(), url);

    return serverAuthenticator
        .authenticate(userId, null, keys)
        .thenApply(
            userData -> {
              // The local record is written before the User is returned, so an exception here
              // completes the returned future exceptionally.
              new LocalUserManager(context.getBlockPath()).create(userData, masterKey);
              // user license syncer
              LicenseSyncer licenseSyncer = new LicenseSyncer(userData, context, masterKey);
              return new UserImpl(userData, licenseSyncer);
            });
  }
}
