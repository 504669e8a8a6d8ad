/*
 * Declares asynchronous reads and writes of a stored RSA public key keyed by user ID. Each write
 * returns an affected-row count rather than the key.
 */
package com.zenvotro.user.local.keys;

import com.zenvotro.crypto.stdlib.RSAKey;

import java.util.concurrent.CompletableFuture;

public interface LocalPublicKeyDBClient {

  CompletableFuture<RSAKey> get(String userID);

  CompletableFuture<Integer> delete(String userID);

  CompletableFuture<Integer> insert(String userID, RSAKey publicKey);

  CompletableFuture<Integer> update(String userID, RSAKey publicKey);

  CompletableFuture<Integer> upsert(String userID, RSAKey publicKey);
}
