/*
 * Asynchronous contract for removing, reading and adding a user's public key, each call yielding a
 * future result.
 */
package com.zenvotro.user.rest.keys;

import com.zenvotro.restclient.common.Result;

import java.util.concurrent.CompletableFuture;

public interface PublicKeyClient {
    CompletableFuture<Result> delete(String uniqueId, String userId);

    CompletableFuture<PublicKeyResult> getKey(String userId);

    CompletableFuture<Result> insert(PublicKey publicKey);

}
