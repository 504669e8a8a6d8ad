/*
 * Calls a single license route on the service, with a bearer token, to create, fetch or delete the
 * caller's license. Each call builds the URL from the base address plus the route and sends it
 * through the async REST client. The status code decides the outcome: 200 succeeds, 400, 409 and
 * 404 each raise their own exception, and any other code raises an internal-error exception. Each
 * exception carries the response payload and completes the returned future exceptionally, as its
 * cause.
 */
package com.zenvotro.passwordless.license.api;

import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.zenvotro.passwordless.license.data.LicenseData;
import com.zenvotro.passwordless.license.exceptions.BadRequestException;
import com.zenvotro.passwordless.license.exceptions.ConflictException;
import com.zenvotro.passwordless.license.exceptions.InternalErrorException;
import com.zenvotro.passwordless.license.exceptions.NotFoundException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;
import com.zenvotro.util.json.jackson.JacksonJson;

import java.util.concurrent.CompletableFuture;

public class UserLicenseClient {
    private final String baseURL;
    private final String token;
    static {
        // Registers java.time support on the shared Jackson mapper once, when the class loads, so
        // JSON decoded through that mapper can map time types.
        JacksonJson.objectMapper.registerModule(new JavaTimeModule());
    }
    private final OKHttpRestClientAsync okHttpRestClientAsync = new OKHttpRestClientAsync();
    private final Json json = Json.create();
    /**
     * The same path serves POST for create, GET for fetch and DELETE for removal; only the HTTP
     * method differs.
     */
    private static final String ROUTE = "/licenses";

    public UserLicenseClient(String baseURL, String token) {
        this.baseURL = baseURL;
        this.token = token;
    }

    /**
     * A delete response has no body to decode, so only the status matters: 200 returns normally
     * and any other code throws.
     */
    private static void handleDeleteResponse(HttpResponse response) {
        if (response.getStatusCode() == 200) {
            return;
        }
        if (response.getStatusCode() == 400) {
            throw new BadRequestException(response.getPayload());
        } else if (response.getStatusCode() == 409) {
            throw new ConflictException(response.getPayload());
        } else if (response.getStatusCode() == 404) {
            throw new NotFoundException(response.getPayload());
        } else {
            throw new InternalErrorException(response.getPayload());
        }
    }

    public CompletableFuture<LicenseData> createLicense(CreateLicenseRequest createLicenseRequest) {
        Url url = new Url(baseURL.concat(ROUTE));

        Headers httpHeaders = new Headers();
        // The token is sent as a bearer credential; every call builds this same header.
        httpHeaders.add("Authorization", "Bearer ".concat(token));
        BodyRequest bodyRequest = new BodyRequest(url, httpHeaders, createLicenseRequest);

        return okHttpRestClientAsync.post(bodyRequest)
                .thenApply(response -> {
                    if (response.getStatusCode() == 200) {
                        // Only a 200 payload is decoded; a 404, for example, raises
                        // NotFoundException.
                        return json.decode(response.getPayload(), LicenseData.class);
                    } else if (response.getStatusCode() == 400) {
                        throw new BadRequestException(response.getPayload());
                    } else if (response.getStatusCode() == 409) {
                        throw new ConflictException(response.getPayload());
                    } else if (response.getStatusCode() == 404) {
                        throw new NotFoundException(response.getPayload());
                    } else {
                        throw new InternalErrorException(response.getPayload());
                    }
                });
    }

    public CompletableFuture<Void> deleteLicense() {
        Url url = new Url(baseURL.concat(ROUTE));

        Headers httpHeaders = new Headers();
        httpHeaders.add("Authorization", "Bearer ".concat(token));

        Request request = new Request(url, httpHeaders);

        // The handler runs only when a response arrives; a transport failure skips it and
        // completes the future with that failure.
        return okHttpRestClientAsync.delete(request).thenAccept(UserLicenseClient::handleDeleteResponse);
    }

    public CompletableFuture<LicenseData> getLicense() {
        Url url = new Url(baseURL.concat(ROUTE));

        Headers httpHeaders = new Headers();
        httpHeaders.add("Authorization", "Bearer ".concat(token));

        Request request = new Request(url, httpHeaders);

        return okHttpRestClientAsync.get(request)
                .thenApply(response -> {
                    if (response.getStatusCode() == 200) {
                        return json.decode(response.getPayload(), LicenseData.class);
                    } else if (response.getStatusCode() == 400) {
                        throw new BadRequestException(response.getPayload());
                    } else if (response.getStatusCode() == 409) {
                        throw new ConflictException(response.getPayload());
                    } else if (response.getStatusCode() == 404) {
                        // For a user with no license on the server, this branch is what makes
                        // LicenseManagerImpl.sync fail with NotFoundException.
                        throw new NotFoundException(response.getPayload());
                    } else {
                        throw new InternalErrorException(response.getPayload());
                    }
                });
    }
}
