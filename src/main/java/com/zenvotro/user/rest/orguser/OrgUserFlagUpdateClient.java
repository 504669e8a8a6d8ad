/*
 * Sends a flag change for one organization user as a PUT to org/user/flag, with the
 * FlagUpdateInput as the body and a bearer token header. Base URL and token are fixed per
 * instance. A 200 reply is decoded into a Result; any other status throws inside thenApply, so the
 * returned future completes exceptionally.
 */
package com.zenvotro.user.rest.orguser;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class OrgUserFlagUpdateClient {
    private final Json json = Json.create();
    private final RestClientAsync restClientAsync = new OKHttpRestClientAsync();
    private final String baseUrl;
    private final String token;

    public OrgUserFlagUpdateClient(String baseUrl, String token) {
        this.baseUrl = baseUrl;
        this.token = token;
    }

    public CompletableFuture<Result> update(FlagUpdateInput flagUpdateInput) {
        var url = new Url(baseUrl, "org/user/flag");
        var headers = new Headers();
        headers.add("Authorization", "Bearer " + token);
        // The input object is passed as-is to BodyRequest, so its @JsonProperty names define the
        // keys sent.
        var request = new BodyRequest(url, headers, flagUpdateInput);
        return restClientAsync.put(request).thenApply(response -> {
            if (response.getStatusCode() != 200)
                throw new RequestFailedException("Could not update flag", response);
            return json.decode(response.getPayload(), Result.class);
        });
    }

}
