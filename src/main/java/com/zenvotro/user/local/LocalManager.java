/*
 * Declares an asynchronous lookup of a user's RSA public key by user id.
 */
package com.zenvotro.user.local;

import com.zenvotro.crypto.stdlib.RSAKey;

import java.util.concurrent.CompletableFuture;

public interface LocalManager {
    CompletableFuture<RSAKey> getPublicKey(String userId);
}
