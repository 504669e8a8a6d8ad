/*
 * Asynchronous CRUD and search calls for profiles scoped by organization. Each call returns a
 * future holding the decoded server result.
 */
package com.zenvotro.user.profile.rest;

import com.zenvotro.restclient.common.Result;

import java.util.concurrent.CompletableFuture;

public interface UserProfileClient {
    CompletableFuture<Result> delete(String userId, String orgId);

    CompletableFuture<UserProfileResult> get(String userId, String orgId);

    CompletableFuture<Result> insert(UserProfileInput input);

    CompletableFuture<UserProfileCollectionResult> search(String orgId, String query);

    CompletableFuture<Result> update(UserProfileInput input);
}
