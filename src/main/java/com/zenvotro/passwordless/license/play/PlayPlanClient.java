/*
 * Maps an internal plan id to the playPlanId held by a payments endpoint. get sends a GET to
 * baseURL/payments/plan/{planId} with a bearer token, decodes the body as PlayPlan and returns
 * only its id. Any status other than 200 fails the future with RequestFailedException.
 */
package com.zenvotro.passwordless.license.play;

import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class PlayPlanClient {
    private final OKHttpRestClientAsync httpClient = new OKHttpRestClientAsync();
    private final Json json;
    private final String baseURL;
    private final String token;

    public PlayPlanClient(String baseURL, String token) {
        this.json = Json.create();
        this.baseURL = baseURL;
        this.token = token;
    }

    public CompletableFuture<String> get(String planId) {
        Url url = new Url(baseURL, "payments", "plan", planId);
        Headers headers = new Headers();
        // The token is sent unchanged on every request. String.concat throws NullPointerException
        // for a null token, and it does so before any request is made.
        headers.add("Authorization", "Bearer ".concat(token));
        Request request = new Request(url, headers);
        return httpClient.get(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Failed to get plan", response);
            }

            return this.json.decode(response.getPayload(), PlayPlan.class).getPlayPlanId();
        });
    }
}
