/*
 * Queries a remote user-status endpoint asynchronously and decodes the reply into a
 * CheckStatusResult. The constructor fixes the base URL and creates its own async HTTP client, and
 * check builds the request path and maps the response future to the decoded result.
 */
package com.zenvotro.user.rest.status;

import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class StatusClient {
    private final RestClientAsync restClientAsync;
    private final Json json = Json.create();
    private final String baseUrl;

    public StatusClient(String baseUrl) {
        this.restClientAsync = new OKHttpRestClientAsync();
        this.baseUrl = baseUrl;
    }

    public CompletableFuture<CheckStatusResult> check(String zirId) {
        // The path is built from these segments in order: the base URL, userstatus, the given id,
        // then check.
        Url url = new Url(baseUrl, "userstatus", zirId, "check");
        Request request = new Request(url);
        CompletableFuture<HttpResponse> responseFuture = restClientAsync.get(request);
        return responseFuture.thenApply(response -> {
            // Any status other than exactly 200, including other 2xx codes, makes the returned
            // future complete exceptionally instead of decoding a body.
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Failed to check status", response);
            }
            return json.decode(response.getPayload(), CheckStatusResult.class);
        });
    }
}
