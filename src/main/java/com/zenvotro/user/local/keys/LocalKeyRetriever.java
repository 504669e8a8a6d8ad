/*
 * Loads the current user's encrypted key row from the local "user_keys" table and decrypts it into
 * UserKeys. The decryptor is built once from the auth context's master key at construction, while
 * the user ID is read again on every get call.
 */
package com.zenvotro.user.local.keys;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.user.keys.keystore.userkey.UserKeyDecryptor;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalKeyRetriever {

  private AuthContext authContext;
  private final EncryptedDataDBClient encryptedDataDBClient;
  private final UserKeyDecryptor keysDecrypter;

  public LocalKeyRetriever(AuthContext authContext, ConnectionManager connectionManager) {
    this.authContext = authContext;
    this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, "user_keys");
    this.keysDecrypter = new UserKeyDecryptor(authContext.masterKey());
  }

  public CompletableFuture<UserKeys> get() {
    // Decryption runs in thenApply after the read, so a failed read or decryption completes the
    // returned future exceptionally.
    return encryptedDataDBClient
        .get(authContext.getUserId())
        .thenApply(keysDecrypter::decrypt);
  }
}
