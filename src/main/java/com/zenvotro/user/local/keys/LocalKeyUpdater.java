/*
 * Re-encrypts a user's UserKeys with the master key and writes them over the current user's row in
 * the local "user_keys" table. It calls update rather than upsert and leaves the public-key table
 * alone, so the stored public key is not changed by this class.
 */
package com.zenvotro.user.local.keys;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.user.keys.keystore.userkey.UserKeyEncryptor;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalKeyUpdater {

  private final UserKeyEncryptor userKeyEncryptor;
  private final EncryptedDataDBClient encryptedDataDBClient;
  private final AuthContext authContext;

  public LocalKeyUpdater(ConnectionManager connectionManager, AuthContext authContext) {
    this.userKeyEncryptor = new UserKeyEncryptor(authContext.masterKey());
    this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, "user_keys");
    this.authContext = authContext;
  }

  // Drops the affected row count so the caller only sees completion.
  private static Void discardResult(Integer count) {
    return null;
  }

  public CompletableFuture<Void> update(UserKeys keys) {
    // Encryption runs on the common pool, and thenCompose starts the database update only after it
    // succeeds. An encryption error therefore skips the write and fails the returned future.
    return CompletableFuture.supplyAsync(() -> userKeyEncryptor.encrypt(keys))
        .thenCompose(data -> encryptedDataDBClient.update(authContext.getUserId(), data)).thenApply(
                    LocalKeyUpdater::discardResult);
  }
}
