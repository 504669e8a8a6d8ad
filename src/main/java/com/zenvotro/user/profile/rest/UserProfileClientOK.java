/*
 * Implements the profile client over an async OkHttp wrapper. Every call sends the stored token as
 * a Bearer header and treats any status other than 200 as failure. Each request builds its URL
 * from the base URL and the "userprofile" segment. The response body is then decoded with the
 * shared Json instance into the result type the interface expects.
 */
package com.zenvotro.user.profile.rest;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class UserProfileClientOK implements UserProfileClient {
    private final Json json;
    private final OKHttpRestClientAsync restClient;
    /**
     * The token is attached to every request unchanged; this class never refreshes or checks it.
     */
    private final String baseUrl, token;

    public UserProfileClientOK(String baseUrl, String token) {
        this.json = Json.create();
        this.restClient = new OKHttpRestClientAsync();
        this.baseUrl = baseUrl;
        this.token = token;
    }

    @Override
    public CompletableFuture<Result> delete(String userId, String orgId) {
        // Delete targets the bare "userprofile" path and identifies the profile only through the
        // userId and orgId headers.
        Url url = new Url(baseUrl, "userprofile");
        Headers headers = new Headers().add("userId", userId).add("orgId", orgId)
                .add("Authorization", "Bearer " + token);
        Request request = new Request(url, headers);
        // The exception is thrown inside thenApply, so it surfaces as exceptional completion of
        // the returned future rather than to the caller directly. A 201 or 204 also counts as
        // failure because only 200 passes.
        return restClient.delete(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Profile Delete Failed", response);
            }
            return json.decode(response.getPayload(), Result.class);
        });
    }

    @Override
    public CompletableFuture<UserProfileResult> get(String userId, String orgId) {
        // Here the user id goes in the path (userprofile/user/{userId}) and the org id goes in a
        // header, unlike delete.
        Url url = new Url(baseUrl, "userprofile", "user", userId);
        Headers headers = new Headers().add("orgId", orgId)
                .add("Authorization", "Bearer " + token);
        Request request = new Request(url, headers);
        return restClient.get(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Profile Retrieve Failed", response);
            }
            return json.decode(response.getPayload(), UserProfileResult.class);
        });
    }

    @Override
    public CompletableFuture<Result> insert(UserProfileInput input) {
        Url url = new Url(baseUrl, "userprofile");
        // The body is the JSON of UserProfileInput, so the profile is nested under
        // "userProfileInfo" next to "orgId".
        String body = json.encode(input);
        Headers headers = new Headers().add("Authorization", "Bearer " + token);
        BodyRequest request = new BodyRequest(url, headers, body);
        return restClient.post(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Profile Insert Failed", response);
            }
            return json.decode(response.getPayload(), Result.class);
        });
    }

    @Override
    public CompletableFuture<UserProfileCollectionResult> search(String orgId, String query) {
        // Org id and query become path segments, giving userprofile/user/search/{orgId}/{query}.
        Url url = new Url(baseUrl, "userprofile", "user", "search", orgId, query);
        // Paging is fixed at count=10 and offset=0, so at most the first page of matches is ever
        // requested.
        url.queryParam("count", "10");
        url.queryParam("offset", "0");
        Headers headers = new Headers().add("Authorization", "Bearer " + token);
        Request request = new Request(url, headers);
        return restClient.get(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Profile Search Failed", response);
            }
            return json.decode(response.getPayload(), UserProfileCollectionResult.class);
        });
    }

    @Override
    public CompletableFuture<Result> update(UserProfileInput input) {
        Url url = new Url(baseUrl, "userprofile");
        String body = json.encode(input);
        Headers headers = new Headers().add("Authorization", "Bearer " + token);
        BodyRequest request = new BodyRequest(url, headers, body);
        // Update sends the same body shape as insert but uses PUT on the same path.
        return restClient.put(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Profile Update Failed", response);
            }
            return json.decode(response.getPayload(), Result.class);
        });
    }
}
