/*
 * Loads the logged-in user's profile from the user_profiles table and decrypts it. The decryptor
 * takes the context's master key once, at construction, while the user id is read from the context
 * on each get call.
 */
package com.zenvotro.user.local.profile;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;
import com.zenvotro.user.profile.pojos.UserProfileImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalProfileRetriever {
    private final EncryptedDataDBClient encryptedDataDBClient;
    private final AuthContext authContext;
    private final ProfileDecryptor profileDecryptor;

    public LocalProfileRetriever(
        AuthContext authContext,
        ConnectionManager connectionManager){
            final String tableName = "user_profiles";

            this.authContext = authContext;
            this.encryptedDataDBClient = new EncryptedDataDBClientImpl(connectionManager, tableName);
            profileDecryptor = new ProfileDecryptor(authContext.masterKey());
    }

    public CompletableFuture<UserProfileImpl> get(){
        // Decryption runs inside thenApply, so a decryption or JSON parsing error completes the
        // returned future exceptionally.
        return encryptedDataDBClient.get(authContext.getUserId())
            .thenApply(profileDecryptor::decrypt);
    }
}
