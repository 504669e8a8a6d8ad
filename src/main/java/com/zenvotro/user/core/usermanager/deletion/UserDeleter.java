/*
 * Deletes a user both on the server and on this device by starting the remote delete and the local
 * deletion together. The returned future completes when both finish and fails if either fails.
 */
package com.zenvotro.user.core.usermanager.deletion;

import com.zenvotro.user.core.usercontext.UserContext;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class UserDeleter {
  private final UserDeleterClient userDeleterClient;
  private final LocalUserDeleter localUserDeleter;
  private final Path blockPath;

  public UserDeleter(ConnectionManager connectionManager, Path blockPath) {
    this.userDeleterClient = new UserDeleterClient();
    this.blockPath = blockPath;
    this.localUserDeleter = new LocalUserDeleter(connectionManager, blockPath);
  }

  public CompletableFuture<Void> delete(UserContext userContext){
      return CompletableFuture.allOf(
          userDeleterClient.delete(userContext.authContext()),
          localUserDeleter.delete(userContext)
      );
  }
}
