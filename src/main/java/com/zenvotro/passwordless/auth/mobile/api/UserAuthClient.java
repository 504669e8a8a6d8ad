/*
 * Sends OTP and verification calls to an auth service over an asynchronous OkHttp-based client. A
 * 200 body is decoded from JSON into the response type, and any other status becomes an exception.
 * sentOTP posts to /auth/otp and verify patches /auth/verify; both build the URL by appending a
 * path to the base URL and share one failure mapper. Exceptions thrown inside thenApply show up as
 * exceptional completion of the returned future, not at the call site.
 */
package com.zenvotro.passwordless.auth.mobile.api;

import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.auth.mobile.recovery.common.SendOTPRequest;
import com.zenvotro.passwordless.auth.mobile.recovery.common.SendOTPResponse;
import com.zenvotro.passwordless.auth.mobile.recovery.common.exception.BadRequestException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class UserAuthClient {

    private final String baseURL;
    private final OKHttpRestClientAsync okHttpRestClientAsync;
    private final com.zenvotro.util.json.Json json;

    /**
     * The base URL is concatenated as is, so a trailing slash yields a double slash before the
     * request path.
     */
    public UserAuthClient(String baseURL) {
        this.okHttpRestClientAsync = new OKHttpRestClientAsync();
        this.json = com.zenvotro.util.json.Json.create();
        this.baseURL = baseURL;
    }

    private String exceptionMessage(String payload) {
        return "failure, reason: ".concat(payload);
    }

    /**
     * Always throws: 400 becomes BadRequestException, 404 becomes NotFoundException, and every
     * other non-200 status, such as 401 or 500, becomes an InternalError.
     */
    private void handleFailureResponse(int statusCode, String exceptionMesage) {
        if (statusCode == 400) {
            throw new BadRequestException(exceptionMesage);
        } else if (statusCode == 404) {
            throw new NotFoundException(exceptionMesage);
        } else {
            throw new InternalError(exceptionMesage);
        }
    }

    public CompletableFuture<SendOTPResponse> sentOTP(SendOTPRequest request) {
        Url url = new Url(baseURL.concat("/auth/otp"));
        BodyRequest bodyRequest = new BodyRequest(url, request);

        return okHttpRestClientAsync.post(bodyRequest).thenApply(response -> {
            int status = response.getStatusCode();
            String payload = response.getPayload();

            String exceptionMesage = exceptionMessage(payload);

            if (status == 200) {
                return this.json.decode(payload, SendOTPResponse.class);
            } else {
                handleFailureResponse(status, exceptionMesage);
            }

            // Never reached at runtime because handleFailureResponse always throws, but the lambda
            // needs a throw or return on every path to compile.
            throw new InternalError(exceptionMesage);
        });
    }

    /**
     * Takes and returns the VerifyRequest and VerifyResponse types of the recovery.common package,
     * not the same-named classes of this package.
     */
    public CompletableFuture<com.zenvotro.passwordless.auth.mobile.recovery.common.VerifyResponse> verify(
            com.zenvotro.passwordless.auth.mobile.recovery.common.VerifyRequest request) {
        Url url = new Url(baseURL.concat("/auth/verify"));
        BodyRequest bodyRequest = new BodyRequest(url, request);
        return okHttpRestClientAsync.patch(bodyRequest).thenApply(response -> {
            String payload = response.getPayload();
            String exceptionMessage = exceptionMessage(payload);
            if (response.getStatusCode() == 200) {
                return this.json.decode(response.getPayload(),
                        com.zenvotro.passwordless.auth.mobile.recovery.common.VerifyResponse.class);
            } else {
                handleFailureResponse(response.getStatusCode(), exceptionMessage);
            }

            throw new InternalError(exceptionMessage);
        });
    }

}
