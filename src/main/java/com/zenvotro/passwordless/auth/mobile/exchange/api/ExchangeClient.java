/*
 * Posts a message for a given address and device type to the exchange endpoint as JSON,
 * authenticated with a bearer token fixed at construction. The returned future completes empty on
 * HTTP 200 and fails otherwise.
 */
package com.zenvotro.passwordless.auth.mobile.exchange.api;

import com.zenvotro.passwordless.auth.exchange.request.QRDeviceType;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class ExchangeClient {
    private final OKHttpRestClientAsync okHttpRestClientAsync = new OKHttpRestClientAsync();
    private final Json json = Json.create();
    private final String baseUrl;
    private final String token;

    public ExchangeClient(String baseUrl, String token) {
        this.baseUrl = baseUrl;
        this.token = token;
    }

    /**
     * Returns null only to fit thenApply as a Void mapper; a non-200 status throws InternalError
     * with the response payload, which fails the future.
     */
    private static Void checkResponse(HttpResponse response) {
        if (response.getStatusCode() != 200) {
            throw new InternalError(response.getPayload());
        }
        return null;
    }

    public CompletableFuture<Void> send(final String address, final String message, final QRDeviceType type) {
        // The path is appended directly, so a baseUrl of "/api" yields "/api/exchange/message".
        var url = new Url(baseUrl.concat("/exchange/message"));
        var data = new ExchangeData(message, address, type.name());
        var payload = json.encode(data);
        Headers headers = new Headers();
        headers.add("Authorization", "Bearer ".concat(token));
        BodyRequest request = new BodyRequest(url, headers, payload);
        return okHttpRestClientAsync.post(request).thenApply(ExchangeClient::checkResponse);
    }
}
