/*
 * Removes a user's data from this device: salt, keys, profile, stored tokens, stored URLs and the
 * local license kept under the block path. Each store is built fresh from the shared connection
 * manager and the user's auth context, and the delete futures are combined into one result. The
 * license removal runs on the calling thread before the combined future is returned, so it has
 * already happened even if the other deletes later fail.
 */
package com.zenvotro.user.core.usermanager.deletion;

import com.zenvotro.passwordless.license.LicenseDeleter;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.local.auth.StringStore;
import com.zenvotro.user.local.auth.URLStore;
import com.zenvotro.user.local.keys.LocalKeyStore;
import com.zenvotro.user.local.profile.LocalProfileStore;
import com.zenvotro.user.local.salt.SaltDBClient;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalUserDeleter{
  private final ConnectionManager connectionManager;
  private final Path blockPath;

  public LocalUserDeleter(ConnectionManager connectionManager, Path blockPath) {
    this.connectionManager = connectionManager;
    this.blockPath = blockPath;
  }

  public CompletableFuture<Void> delete(UserContext userContext) {
    // The three store deletes start here, before the license step, and do not wait on one another.
    var saltFuture = new SaltDBClient(userContext.authContext().getUserId(), connectionManager).delete();
    var keyFuture = new LocalKeyStore(connectionManager, userContext.authContext()).delete();
    var profileFuture = new LocalProfileStore(connectionManager, userContext.authContext()).delete();
    // The local license is removed synchronously, outside the combined future
    (
        new LicenseDeleter(
            userContext.authContext().getBaseURL("new-license-server"),
            blockPath,
            userContext.authContext().getUserId()
        )
    ).deleteLocally();
    // allOf completes only when all five deletes finish, and fails if any of them fails; their
    // results are discarded. The token and URL stores are built with the master key and cleared by
    // user ID.
    return CompletableFuture.allOf(
        saltFuture,
        keyFuture,
        profileFuture,
        new StringStore(
            connectionManager,
            userContext.authContext().masterKey(),
            "user_tokens"
        ).delete(
            userContext.authContext().getUserId()
        ),
        new URLStore(
            new StringStore(
                connectionManager,
                userContext.authContext().masterKey(),
                "urls"
            )
        ).delete(
            userContext.authContext().getUserId()
        )
    );
  }
}
