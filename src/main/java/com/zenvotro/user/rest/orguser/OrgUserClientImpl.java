/*
 * Fetches an organization's users of one type with a bearer-authenticated GET and decodes the JSON
 * reply into UserOrgCollectionResult. A non-200 status fails the returned future with
 * RequestFailedException. Base URL and token are fixed at construction.
 */
package com.zenvotro.user.rest.orguser;

import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class OrgUserClientImpl implements OrgUserClient {
    private final Json json = Json.create();
    private final RestClientAsync restClientAsync = new OKHttpRestClientAsync();
    private final String baseUrl;
    private final String token;

    public OrgUserClientImpl(String baseUrl, String token) {
        this.baseUrl = baseUrl;
        this.token = token;
    }

    @Override
    public CompletableFuture<UserOrgCollectionResult> getByUserType(UserType userType, String organizationId) {
        // The path is org/user/users/{organizationId}/{type}, where the type is the enum constant
        // name, e.g. NORMAL_USER. A null userType throws here, before any request is sent.
        var url = new Url(baseUrl, "org/user/users", organizationId, userType.name());
        var headers = new Headers();
        headers.add("Authorization", "Bearer " + token);
        var request = new Request(url, headers);
        return restClientAsync.get(request).thenApply(response -> {
            if (response.getStatusCode() != 200)
                throw new RequestFailedException("Could not get profile", response);
            // Decoding runs when the response future completes, and a decode failure also surfaces
            // as an exceptional completion of the returned future.
            return json.decode(response.getPayload(), UserOrgCollectionResult.class);
        });

    }
}
