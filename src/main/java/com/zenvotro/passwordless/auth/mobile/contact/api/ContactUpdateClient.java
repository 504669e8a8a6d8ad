/*
 * Sends a PATCH with a bearer token to the user endpoint to update contact data, then checks the
 * response status once the call completes. update builds the URL from the base URL plus /user and
 * adds the Authorization header. It chains checkUpdateResponse so that a non-200 reply makes the
 * returned future complete exceptionally.
 */
package com.zenvotro.passwordless.auth.mobile.contact.api;

import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.auth.mobile.contact.common.UpdateUserRequest;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;

import java.util.concurrent.CompletableFuture;

public class ContactUpdateClient {
    private final String baseURL;
    private final String token;

    private final OKHttpRestClientAsync okHttpRestClientAsync;

    public ContactUpdateClient(String baseURL, String token) {
        this.okHttpRestClientAsync = new OKHttpRestClientAsync();
        this.baseURL = baseURL;
        // Sent as is after the Bearer prefix on every update call; a null token makes the concat
        // throw a NullPointerException.
        this.token = token;
    }

    /**
     * Only 200 passes. A 404 throws NotFoundException, and any other status, including 204 or 201,
     * throws InternalError.
     */
    private static void checkUpdateStatus(HttpResponse response) {
        if (response.getStatusCode() == 200) {
            return;
        }

        if (response.getStatusCode() == 404) {
            throw new NotFoundException("cannot update user data, reason: ".concat(response.getPayload()));
        }

        throw new InternalError("cannot update user data, reason: ".concat(response.getPayload()));
    }

    /**
     * Public entry point to the private status check, usable as a method reference and by any
     * caller that holds an HttpResponse.
     */
    public static void checkUpdateResponse(HttpResponse response) {
        checkUpdateStatus(response);
    }

    public CompletableFuture<Void> update(UpdateUserRequest request) {
        Url url = new Url(this.baseURL.concat("/user"));

        Headers headers = new Headers();
        headers.add("Authorization", "Bearer ".concat(this.token));

        BodyRequest bodyRequest = new BodyRequest(url, headers, request);

        return this.okHttpRestClientAsync.patch(bodyRequest).thenAccept(ContactUpdateClient::checkUpdateResponse);
    }
}
