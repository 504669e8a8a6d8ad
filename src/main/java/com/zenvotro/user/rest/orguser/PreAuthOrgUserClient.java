/*
 * Looks up one organization user by user name with no Authorization header; only a base URL is
 * configured. The GET goes to org/user/{userName}. A 200 reply is decoded into UserOrgResult,
 * whose isPresent and organizationUser fields carry the outcome. Any other status fails the future
 * with RequestFailedException.
 */
package com.zenvotro.user.rest.orguser;

import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class PreAuthOrgUserClient {
    private final Json json = Json.create();
    private final RestClientAsync restClientAsync = new OKHttpRestClientAsync();
    private final String baseUrl;

    public PreAuthOrgUserClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public CompletableFuture<UserOrgResult> getByUserName(String userName) {
        var url = new Url(baseUrl, "org/user", userName);
        // The request is built without headers, unlike the other org-user clients.
        var request = new Request(url);
        return restClientAsync.get(request).thenApply(response -> {
            if (response.getStatusCode() != 200)
                throw new RequestFailedException("Could not get profile", response);
            return json.decode(response.getPayload(), UserOrgResult.class);
        });

    }
}
