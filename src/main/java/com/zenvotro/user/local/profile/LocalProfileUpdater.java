/*
 * Replaces the current user's encrypted profile row in user_profiles, and requires that row to
 * exist already. The profile is encrypted asynchronously with a newly generated IV, then passed to
 * the client's update under the auth context's user id. A result below one fails the returned
 * future with NotExistException.
 */
package com.zenvotro.user.local.profile;

import com.zenvotro.restclient.exceptions.NotExistException;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;
import com.zenvotro.user.profile.pojos.UserProfile;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalProfileUpdater {
    private final EncryptedDataDBClient encryptedDataDBClient;
    private final ProfileEncryptor profileEncryptor;
    private static final String tableName = "user_profiles";
    private final AuthContext authContext;

    public LocalProfileUpdater(
            ConnectionManager connectionManager,
            AuthContext authContext) {
        this.profileEncryptor = new ProfileEncryptor(authContext.masterKey());
        this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, tableName);
        this.authContext = authContext;
    }

    public CompletableFuture<Void> update(UserProfile userProfile) {
        return CompletableFuture.supplyAsync(() -> {
            return profileEncryptor.encrypt(userProfile);
        }).thenCompose(encryptedData -> {
            return encryptedDataDBClient.update(authContext.getUserId(), encryptedData)
                    .thenAccept(n -> {
                        // A count below one means no row was updated; unlike
                        // LocalProfileStore.insert, this path never creates a row.
                        if (n < 1)
                            throw new NotExistException("user profile does not exist for " + userProfile.getUserId(), null);
                    });
        });
    }
}
