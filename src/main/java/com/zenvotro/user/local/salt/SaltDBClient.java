/*
 * Stores and removes one user's salt in the user_salt table. insert encrypts the salt off the
 * calling thread with a password-derived key, then upserts it under the user id fixed at
 * construction; delete removes that row. Both discard the client's count.
 */
package com.zenvotro.user.local.salt;

import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class SaltDBClient {
    private final String userId;
    private final EncryptedDataDBClient encryptedDataDBClient;

    public SaltDBClient(String userId, ConnectionManager connectionManager) {
        final String tableName = "user_salt";
        this.userId = userId;
        this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, tableName);
    }

    public CompletableFuture<Void> insert(byte[] salt, String password) {
        // The password is taken on each call, so one client can store the salt under a new
        // password; reading it back then needs that same password.
        SaltEncryptor saltEncryptor = new SaltEncryptor(password);
        return CompletableFuture.supplyAsync(() -> saltEncryptor.encrypt(salt))
                .thenCompose(encryptedSalt -> encryptedDataDBClient.upsert(userId, encryptedSalt)
                        .thenApply(n -> null));
    }

    public CompletableFuture<Void> delete() {
        return encryptedDataDBClient.delete(userId)
                .thenApply(n -> null);
    }
}
