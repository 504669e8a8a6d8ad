/*
 * Deletes the current user's encrypted key row from the local "user_keys" table and reports only
 * completion. The user ID is read from the auth context on each call, not at construction.
 */
package com.zenvotro.user.local.keys;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalKeyDeleter {

  private final AuthContext authContext;
  private final EncryptedDataDBClient encryptedDataDBClient;

  public LocalKeyDeleter(ConnectionManager connectionManager, AuthContext authContext) {
    this.authContext = authContext;
    this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, "user_keys");
  }

  public CompletableFuture<Void> delete() {
    // thenApply maps the client's result to null so callers get a plain completion signal.
    return encryptedDataDBClient.delete(authContext.getUserId()).thenApply(ignored -> null);
  }
}
