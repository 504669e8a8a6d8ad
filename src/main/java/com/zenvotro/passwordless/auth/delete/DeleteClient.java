/*
 * HTTP client for a two-step account deletion. sendOTP posts to users/deletion/otp and resolves to
 * the session id in the JSON reply, and delete then posts that id with the OTP to
 * users/deletion/verify. Both requests carry the bearer token given at construction. A status
 * other than 200 fails the returned future with RequestFailedException.
 */
package com.zenvotro.passwordless.auth.delete;

import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class DeleteClient {
    private final String baseUrl;
    private final String token;
    private final RestClientAsync client;
    private final Json json = Json.create();

    public DeleteClient(String token, String url, RestClientAsync client) {
        this.token = token;
        this.baseUrl = url;
        this.client = client;
    }

    public CompletableFuture<String> sendOTP() {

        Url url = new Url(baseUrl, "users/deletion/otp");
        Headers headers = new Headers();
        headers.add("Authorization", "Bearer " + this.token);
        BodyRequest request = new BodyRequest(url, headers);
        // extractSessionId runs when the response arrives, and an exception it throws completes
        // the returned future exceptionally instead of reaching the caller directly.
        return client.post(request).thenApply(this::extractSessionId);
    }

    private String extractSessionId(HttpResponse response) {
        if (response.getStatusCode() != 200)
            throw new RequestFailedException("Failed to send otp", response);
        SessionId requestOTPResponse = json.decode(response.getPayload(), SessionId.class);
        return requestOTPResponse.getSessionId();

    }

    public CompletableFuture<Void> delete(String sessionId, int otp) {
        Url url = new Url(baseUrl, "users/deletion/verify");
        Headers headers = new Headers();
        headers.add("Authorization", "Bearer " + this.token);
        SessionIdOTP requestBody = new SessionIdOTP(sessionId, otp);
        BodyRequest request = new BodyRequest(url, headers, requestBody);
        return client.post(request).thenApply(DeleteClient::handleDeleteResponse);
    }

    /**
     * Returns null because the future's type is Void; the only outcome that matters is whether it
     * throws.
     */
    public static Void handleDeleteResponse(HttpResponse response) {
        if (response.getStatusCode() != 200)
            throw new RequestFailedException("Failed to delete user", response);
        return null;
    }

    /**
     * Shape of the OTP reply that extractSessionId decodes.
     */
    @Data
    public static class SessionId {
        private String sessionId;
    }

    /**
     * Body of the verify request, pairing the session id from sendOTP with the user's code.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class SessionIdOTP {
        private String sessionId;
        private int otp;
    }
}
