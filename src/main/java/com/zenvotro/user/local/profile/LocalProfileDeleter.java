/*
 * Removes a user's row from the user_profiles table through an encrypted-data client, and reports
 * failure when nothing was removed. The user id is passed on each call rather than taken from a
 * login context.
 */
package com.zenvotro.user.local.profile;

import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalProfileDeleter {
    private final EncryptedDataDBClient encryptedDataDBClient;
    private static final String tableName = "user_profiles";

    public LocalProfileDeleter(ConnectionManager connectionManager) {
        this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, tableName);
    }

    public CompletableFuture<Void> delete(String userId) {
        return encryptedDataDBClient.delete(userId).thenAccept(n -> {
            // A count below one completes the returned future exceptionally with
            // NotExistException, which dependent stages see wrapped in a CompletionException.
            if (n < 1)
                throw new NotExistException("user profile not exist for user Id : " + userId, null);
        });
    }

}
