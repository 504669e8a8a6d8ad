/*
 * Reads the encrypted salt row for one user from the user_salt table and decrypts it with a key
 * derived from the supplied password. The user id and password are fixed at construction, so each
 * instance serves one user.
 */
package com.zenvotro.user.local.salt;

import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalSaltRetreiver {
    private final String tableName = "user_salt";
    private final String userId;
    private final EncryptedDataDBClient encryptedDataDBClient;
    private final SaltDecryptor saltDecryptor;

    public LocalSaltRetreiver(
        String userId,
        String password,
        ConnectionManager connectionManager) {
            this.userId = userId;
            this.saltDecryptor = new SaltDecryptor(password);
            this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, tableName);
    }

    public CompletableFuture<byte[]> getSalt() {
        // A decryption error completes the returned future exceptionally.
        return encryptedDataDBClient.get(userId).thenApply(saltDecryptor::decrypt);
    }
}
