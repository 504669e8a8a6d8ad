/*
 * Asynchronous contract for a per-user store of EncryptedData keyed by id, where each operation
 * returns a CompletableFuture; in the implementation shown, the Integer results of insert, update,
 * upsert and delete are affected-row counts.
 */
package com.zenvotro.user.local.dbclient;

import com.zenvotro.user.common.EncryptedData;

import java.util.concurrent.CompletableFuture;

public interface EncryptedDataDBClient {

    CompletableFuture<Integer> insert(String id, EncryptedData encryptedData);

    CompletableFuture<Integer> update(String id, EncryptedData encryptedData);

    CompletableFuture<Integer> upsert(String id, EncryptedData encryptedData);

    CompletableFuture<EncryptedData> get(String id);

    CompletableFuture<Boolean> exists(String id);

    CompletableFuture<String> getFirst();

    CompletableFuture<Integer> delete(String id);

    CompletableFuture<Integer> getRecordCount();
}
