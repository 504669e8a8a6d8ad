/*
 * Reports whether the signed-in user, identified by the user id in its AuthContext, has a row in
 * the local user_salt table.
 */
package com.zenvotro.user.core.signin;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClient;
import com.zenvotro.user.local.dbclient.EncryptedDataDBClientImpl;

import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalUserChecker {
    private final AuthContext authContext;
    private final EncryptedDataDBClient encryptedDataDBClient;

    public LocalUserChecker(AuthContext authContext, ConnectionManager connectionManager) {
        this.authContext=authContext;
        encryptedDataDBClient=new EncryptedDataDBClientImpl(connectionManager, "user_salt");
    }

    /**
     * The user id is read at call time, not when the checker is built.
     */
    public CompletableFuture<Boolean> checkExists(){
        return encryptedDataDBClient.exists(authContext.getUserId());
    }

}
