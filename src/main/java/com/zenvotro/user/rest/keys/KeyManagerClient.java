/*
 * Asynchronous contract for deleting, fetching, storing and updating key records, each returning a
 * future of the decoded service reply.
 */
package com.zenvotro.user.rest.keys;

import com.zenvotro.restclient.common.Result;

import java.util.concurrent.CompletableFuture;

public interface KeyManagerClient {
    CompletableFuture<Result> delete(String uniqueId, String userId);

    CompletableFuture<KeyRecordResult> get(String userId, String uniqueId);

    CompletableFuture<Result> store(KeyRecord keyRecord);

    CompletableFuture<Result> update(KeyRecord keyRecord);
}
