/*
 * Serves public key lookups straight from the local public key database client and adds no caching
 * or error mapping of its own; the client's future is returned unchanged.
 */
package com.zenvotro.user.local;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.user.local.keys.LocalPublicKeyDBClient;

import java.util.concurrent.CompletableFuture;

public class LocalManagerImpl implements LocalManager {
    private final LocalPublicKeyDBClient localPublicKeyDBClient;

    public LocalManagerImpl(LocalPublicKeyDBClient localPublicKeyDBClient) {
        this.localPublicKeyDBClient = localPublicKeyDBClient;
    }

    @Override
    public CompletableFuture<RSAKey> getPublicKey(String userId) {
        return localPublicKeyDBClient.get(userId);
    }
}
