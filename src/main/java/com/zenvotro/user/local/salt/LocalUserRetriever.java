/*
 * Returns whatever the encrypted-data client's getFirst yields for the user_salt table, as a
 * String, and decrypts nothing. It takes no user id or password, so it can be called before either
 * is known.
 */
package com.zenvotro.user.local.salt;

import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalUserRetriever {
    private final EncryptedDataDBClient encryptedDataDBClient;

    public LocalUserRetriever(ConnectionManager connectionManager) {
        String tableName = "user_salt";
        this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, tableName);
    }

    public CompletableFuture<String> getFirst() {
        return encryptedDataDBClient.getFirst();
    }
}
