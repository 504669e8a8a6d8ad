/*
 * Talks to the publickeys endpoint over HTTP for the public-key contract. Each method builds a URL
 * from the base URL plus path segments, adds only a bearer Authorization header, and sends the
 * request asynchronously. A 200 response is decoded from JSON; any other status completes the
 * future exceptionally with RequestFailedException. The credentials object is kept, and its base
 * URL and token are read again at each call.
 */
package com.zenvotro.user.rest.keys;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;
import com.zenvotro.util.json.jackson.JacksonJson;

import java.util.concurrent.CompletableFuture;

public class PublicKeyClientOK implements PublicKeyClient {
    private final RestClientAsync restClient = new OKHttpRestClientAsync();
    private final Json json = new JacksonJson();
    private final ClientCred cred;

    public PublicKeyClientOK(ClientCred cred) {
        this.cred = cred;
    }

    @Override
    public CompletableFuture<Result> delete(String uniqueId, String userId) {
        // The path is kss/publickeys/{uniqueId}/{userId}, in that order, so here the user id
        // travels in the path, not in a header.
        var url = new Url(cred.getBaseUrl(), "kss/publickeys",uniqueId,userId);
        var headers = new Headers().add("Authorization", "Bearer " + cred.getToken());
        var request = new Request(url, headers);
        return restClient.delete(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Request failed, Details : ", response);
            }
            // The reply is decoded as PublicKeyResult, which extends Result, so it fits the
            // declared return type.
            return json.decode(response.getPayload(), PublicKeyResult.class);
        } );
    }

    @Override
    public CompletableFuture<PublicKeyResult> getKey(String userId) {
        // The lookup is by user id only, e.g. kss/publickeys/u1 for user u1.
        var url = new Url(cred.getBaseUrl(), "kss/publickeys",userId);
        var headers = new Headers().add("Authorization", "Bearer " + cred.getToken());
        var request = new Request(url, headers);
        return restClient.get(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Request failed, Details : ", response);
            }
            return json.decode(response.getPayload(), PublicKeyResult.class);
        } );
    }

    @Override
    public CompletableFuture<Result> insert(PublicKey publicKey) {
        // The PublicKey itself is the POST body; its user id is not copied into any header.
        var url = new Url(cred.getBaseUrl(), "kss/publickeys");
        var headers = new Headers().add("Authorization", "Bearer " + cred.getToken());
        var request = new BodyRequest(url, headers, publicKey);
        return restClient.post(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Request failed, Details : ", response);
            }
            return json.decode(response.getPayload(), Result.class);
        } );
    }
}
