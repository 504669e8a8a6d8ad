/*
 * Writes and removes the current user's encrypted profile in the user_profiles table. insert
 * serializes and encrypts the profile off the calling thread, then upserts it under the auth
 * context's user id; delete removes that row. Both drop the client's numeric result and complete
 * with null.
 */
package com.zenvotro.user.local.profile;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;
import com.zenvotro.user.profile.pojos.UserProfile;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalProfileStore {
    private final EncryptedDataDBClient encryptedDataDBClient;
    private final ProfileEncryptor profileEncryptor;
    private static final String tableName = "user_profiles";
    private final AuthContext authContext;

    public LocalProfileStore(
            ConnectionManager connectionManager,
            AuthContext authContext) {
        this.profileEncryptor = new ProfileEncryptor(authContext.masterKey());
        this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, tableName);
        this.authContext = authContext;
    }

    public CompletableFuture<Void> insert(UserProfile userProfile) {
        // supplyAsync runs the encryption on the common ForkJoinPool, and thenCompose flattens the
        // client's future, so the returned future finishes only after the upsert does. Because the
        // write is an upsert, an existing row is replaced rather than rejected.
        return CompletableFuture.supplyAsync(() -> profileEncryptor.encrypt(userProfile))
                .thenCompose(encryptedData -> encryptedDataDBClient.upsert(authContext.getUserId(), encryptedData)
                        .thenApply(n -> null));
    }

    public CompletableFuture<Void> delete() {
        // Unlike LocalProfileDeleter, this treats a missing row as success, not as an error.
        return encryptedDataDBClient.delete(authContext.getUserId())
                .thenApply(n -> null);
    }
}
