/*
 * Implements the key-record contract over HTTP. Each call builds a URL under the configured base,
 * attaches bearer-token and userid headers, sends the request asynchronously and maps the
 * response. Only status 200 is decoded from the JSON payload. Any other status throws
 * RequestFailedException inside thenApply, so the future completes exceptionally. Base URL and
 * token are fixed at construction, and the JSON codec and REST client are per-instance and shared
 * by all four calls.
 */
package com.zenvotro.user.rest.keys;

import paths.PathJoiner;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class KeyManagerClientOK implements KeyManagerClient {
    /**
     * The trailing space separates scheme and token, so a token t yields the header value "Bearer
     * t".
     */
    private static final String BEARER = "Bearer ";
    private final Json json = Json.create();
    private final RestClientAsync restClientAsync = new OKHttpRestClientAsync();
    private final String baseUrl;
    private final String token;


    public KeyManagerClientOK(ClientCred clientCred) {
        this.baseUrl = clientCred.getBaseUrl();
        this.token = clientCred.getToken();
    }

    /**
     * Builds the headers all four calls send: the bearer token, and the given user id under
     * "userid".
     */
    private Headers getHeader(String userId) {
        return new Headers()
                .add("Authorization", BEARER + token)
                .add("userid", userId);
    }

    @Override
    public CompletableFuture<Result> delete(String uniqueId, String userId) {
        // The unique id is appended as a path segment after the delete endpoint; delete takes
        // uniqueId first, while get takes userId first.
        var url = new Url(PathJoiner.join(baseUrl, "/kss/keystore/resourcekey/uniqueid"), uniqueId);
        var request = new Request(url, getHeader(userId));
        return restClientAsync.delete(request)
                .thenApply(response -> {
                    if (response.getStatusCode() != 200) {
                        throw new RequestFailedException("Key deletion failed ", response);
                    }
                    return json.decode(response.getPayload(), Result.class);
                });
    }

    @Override
    public CompletableFuture<KeyRecordResult> get(String userId, String resourceId) {
        // Whatever its parameter name, the second argument becomes the segment after
        // /kss/keystore/resource.
        var url = new Url(PathJoiner.join(baseUrl, "/kss/keystore/resource"), resourceId);
        var request = new Request(url, getHeader(userId));
        return restClientAsync.get(request)
                .thenApply(response -> {
                    if (response.getStatusCode() != 200) {
                        throw new RequestFailedException("Could not fetch keys ", response);
                    }
                    return json.decode(response.getPayload(), KeyRecordResult.class);
                });
    }

    @Override
    public CompletableFuture<Result> store(KeyRecord keyRecord) {
        var url = new Url(PathJoiner.join(baseUrl, "/kss/keystore/resource"));
        // The userid header comes from the record itself, so the record must carry its user id
        // before store is called.
        var headers = getHeader(keyRecord.getUserId());
        var request = new BodyRequest(url, headers, keyRecord);
        return restClientAsync.post(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Could not store keys ", response);
            }
            return json.decode(response.getPayload(), Result.class);
        });
    }

    @Override
    public CompletableFuture<Result> update(KeyRecord keyRecord) {
        var url = new Url(PathJoiner.join(baseUrl, "/kss/keystore/resource"));
        var headers = getHeader(keyRecord.getUserId());
        var request = new BodyRequest(url, headers, keyRecord);
        // Same URL, headers and body as store, but sent as PUT instead of POST.
        return restClientAsync.put(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                throw new RequestFailedException("Could not store keys ", response);
            }
            return json.decode(response.getPayload(), Result.class);
        });
    }


}
