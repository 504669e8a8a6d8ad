/*
 * Declares asynchronous key operations addressed by a user id and a unique id; store and update
 * also carry a resource id, and each result arrives as a future.
 */
package com.zenvotro.user.keys.keystore.vaultkeystore;

import java.util.concurrent.CompletableFuture;

public interface VaultKeyStore {
    CompletableFuture<Void> delete(String userId, String uniqueId);

    CompletableFuture<VaultKey> get(String userId, String uniqueId);

    CompletableFuture<Void> store(String userId, String uniqueId, VaultKey key, String resourceId);

    CompletableFuture<Void> update(String userId, String uniqueId, VaultKey key, String resourceId);
}
