/*
 * Calls a recovery HTTP service asynchronously with a bearer token. getRecover fetches a
 * RecoveryResponse and store posts a StoreRequest, both at the configured base URL plus /recovery.
 * On status 200 the returned future completes with the decoded body, or with nothing for store.
 * Otherwise it completes exceptionally with a BadRequestException for 400, a NotFoundException for
 * 404, or an InternalError for any other status.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.api;

import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.auth.mobile.recovery.common.RecoveryResponse;
import com.zenvotro.passwordless.auth.mobile.recovery.common.StoreRequest;
import com.zenvotro.passwordless.auth.mobile.recovery.common.exception.BadRequestException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class RecoveryClient {


    /**
     * One async client and one Json instance are created per RecoveryClient and shared by both
     * calls.
     */
    private final OKHttpRestClientAsync okHttpRestClientAsync = new OKHttpRestClientAsync();
    private final Json json = Json.create();
    private final String token;
    private final String recoveryUrl;

    public RecoveryClient(String token, String recoveryUrl) {
        this.token = token;
        this.recoveryUrl = recoveryUrl;
    }

    private String exceptionMessage(String payload) {
        return "failure, reason: ".concat(payload);
    }

    /**
     * Always throws and never returns. The default label falls through into case 500, so any
     * status other than 400 or 404 gives an InternalError; for example, 503 with payload x gives
     * InternalError("failure, reason: x").
     */
    private void handleFailureResponse(int statusCode, String payload) {
        switch (statusCode) {
            case 400:
                throw new BadRequestException(payload);
            case 404:
                throw new NotFoundException(payload);
            default:
            case 500:
                throw new InternalError(payload);
        }
    }

    public CompletableFuture<RecoveryResponse> getRecover() {
        // The path is appended to the base URL as is, with no handling of slashes.
        var url = new Url(recoveryUrl.concat("/recovery"));
        var headers = new Headers();
        headers.add("Authorization", "Bearer ".concat(token));
        var req = new Request(url, headers);

        return okHttpRestClientAsync.get(req)
                .thenApply(res -> {
                    var statusCode = res.getStatusCode();
                    switch (statusCode) {
                        case 200 -> {
                            return json.decode(res.getPayload(), RecoveryResponse.class);
                        }
                        case 400 -> {
                            throw new BadRequestException("Failure: Bad Request ".concat(res.getPayload()));
                        }
                        case 404 -> {
                            throw new NotFoundException("Failure: Not Found ".concat(res.getPayload()));
                        }
                        default -> {
                            throw new InternalError("Failure: Internal Error ".concat(res.getPayload()));
                        }
                    }
                });
    }

    public CompletableFuture<Void> store(StoreRequest storeRequest) {
        var url = new Url(recoveryUrl.concat("/recovery"));
        var headers = new Headers();
        headers.add("Authorization", "Bearer ".concat(token));
        var req = new BodyRequest(url, headers, storeRequest);

        return okHttpRestClientAsync.post(req)
                .thenAccept(res -> {
                    var statusCode = res.getStatusCode();
                    String exceptionMessage = exceptionMessage(res.getPayload());
                    switch (statusCode) {
                        case 200 -> {
                        }
                        default -> handleFailureResponse(statusCode, exceptionMessage);
                    }
                });
    }

}
