/*
 * Sends OTP requests to a verification service over asynchronous HTTP and turns each reply into a
 * Result. Both methods follow the same steps. They build a URL from the base URL, post it through
 * the rest client and, in a thenApply callback, either decode the JSON payload or throw. A non-200
 * reply therefore completes the returned future exceptionally instead of yielding a Result. The
 * client, base URL and JSON codec are fixed at construction and reused by every call.
 */
package com.zenvotro.user.rest.otp;

import paths.PathJoiner;

import strings.MessageFormats;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.restclient.exceptions.RestClientException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.net.HttpURLConnection;
import java.util.concurrent.CompletableFuture;

/**
 * Implements OTP client using OKHttpRestClientAsync
 */
public class OTPClientOK implements OTPClient {

    /**
     * Prefix for failure messages; a 503 reply, for example, throws an exception whose message is
     * built from this prefix and 503.
     */
    private static final String REQUEST_FAILED_MSG = "Request Failed, Code : ";
    private final OKHttpRestClientAsync restClient;
    private final String baseUrl;
    private final Json json;

    public OTPClientOK(String baseUrl) {
        this.restClient = new OKHttpRestClientAsync();
        this.baseUrl = baseUrl;
        this.json = Json.create();
    }

    /**
     * Implements OTP generation request
     */
    @Override
    public CompletableFuture<Result> requestOTP(SendOtpInput input){
        // The user id is passed to Url beside the joined path, and the product key rides as a
        // query parameter; this request carries no body object.
        Url url = new Url(PathJoiner.join(baseUrl, "/verification/email/send"), input.getUserId());
        url.queryParam("productKey", input.getProductKey());
        BodyRequest request = new BodyRequest(url);
        return restClient.post(request).thenApply((HttpResponse response) -> {
            // Only 200 counts as success, so a 201 or 204 reply also throws here.
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RestClientException(MessageFormats.concat(REQUEST_FAILED_MSG, response.getStatusCode()));
            }
            return json.decode(response.getPayload(), Result.class);
        });
    }

    /**
     * Implement OTP Verification request
     */
    @Override
    public CompletableFuture<Result> verifyOTP(VerifyOTPInput input){
        Url url = new Url(PathJoiner.join(baseUrl, "/verification/email/verify"));
        // Unlike requestOTP, the whole input object is sent as the request body.
        BodyRequest request = new BodyRequest(url, input);
        return restClient.post(request).thenApply((HttpResponse response) -> {
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                throw new RestClientException(MessageFormats.concat(REQUEST_FAILED_MSG, response.getStatusCode()));
            }
            return json.decode(response.getPayload(), Result.class);
        });
    }


}
