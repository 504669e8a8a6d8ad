/*
 * Saves and removes a user's keys locally across two tables. The full UserKeys, encrypted with the
 * master key, go to "user_keys", and only the public part of the RSA key goes to
 * "user_public_keys". Insert and delete each start both table writes together and complete once
 * both finish. If either write fails, the combined future fails.
 */
package com.zenvotro.user.local.keys;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.PublicKeyExtractor;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.user.keys.keystore.userkey.UserKeyEncryptor;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalKeyStore {

  private final UserKeyEncryptor userKeyEncryptor;
  private final EncryptedDataDBClient encryptedDataDBClient;
  private final LocalPublicKeyDBClientImpl publicKeyDBClient;
  private final AuthContext authContext;

  public LocalKeyStore(ConnectionManager connectionManager, AuthContext authContext) {
    this.userKeyEncryptor = new UserKeyEncryptor(authContext.masterKey());
    this.encryptedDataDBClient =
            new EncryptedDataDBClientImpl(connectionManager, "user_keys");
    this.publicKeyDBClient = new LocalPublicKeyDBClientImpl("user_public_keys", connectionManager);
    this.authContext = authContext;
  }

  /**
   * Extracts the public half of the user's RSA key and writes it with upsert, so storing keys
   * again for the same user replaces the old public key instead of adding a second row.
   */
  private CompletableFuture<Integer> insertPublicKey(UserKeys keys) {
    RSAKey key = PublicKeyExtractor.extract(keys.getRsaKey());
    return publicKeyDBClient.upsert(authContext.getUserId(), key);
  }

  public CompletableFuture<Void> delete() {
    // Both deletes start at once. allOf discards their row counts and fails if either delete
    // fails.
    return CompletableFuture.allOf(
            encryptedDataDBClient.delete(authContext.getUserId()),
            publicKeyDBClient.delete(authContext.getUserId())
    );
  }

  public CompletableFuture<Void> insert(UserKeys keys) {
    return CompletableFuture.allOf(
      CompletableFuture.supplyAsync(() -> userKeyEncryptor.encrypt(keys))
              .thenCompose(
                data -> encryptedDataDBClient.upsert(authContext.getUserId(), data)),
      insertPublicKey(keys));
  }
}
