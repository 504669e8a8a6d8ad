/*
 * Fetches geo location data over HTTP. Each public method joins the base URL with an endpoints
 * path, sends an asynchronous GET through the shared RestClientAsync, and maps the response in a
 * thenApply stage. A status other than 200 makes that stage throw RequestFailedException, so the
 * returned future completes exceptionally. Otherwise the payload is decoded with the shared Json
 * instance into the result type.
 */
package com.zenvotro.servicelocator.restclient;

import paths.PathJoiner;

import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.RestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

/**
 * <p>Client implementation for fetching the geo location endpoints using OKHttpRestClientAsync
 */
public class GeoLocationClientOK implements GeoLocationClient {
    private final RestClientAsync restClient;
    private final Json json;
    private final String baseUrl;

    /**
     * Creates its own OKHttpRestClientAsync and Json instance. The baseUrl is kept as given and
     * joined with an endpoint path on each call.
     */
    public GeoLocationClientOK(String baseUrl) {
        this.restClient = new OKHttpRestClientAsync();
        this.json = Json.create();
        this.baseUrl = baseUrl;
    }

    /**
     * Shared by both endpoint lookups, which differ only in the Url they build. Any status other
     * than exactly 200, including other 2xx codes, is treated as a failure.
     */
    private CompletableFuture<RegionEndpointResult> getEndpoints(Url getEndpoints) {
        Request request = new Request(getEndpoints);
        return restClient.get(request)
            .thenApply((HttpResponse result) -> {
                if(result.getStatusCode() != 200) {
                    throw new RequestFailedException("get salt failed", result);
                }
                return json.decode(result.getPayload(), RegionEndpointResult.class);
            });
    }

    @Override
    public CompletableFuture<RegionEndpointResult> getGlobalEndPoints() {
        return getEndpoints(new Url(PathJoiner.join(baseUrl, "/endpoints/region")));
    }

    @Override
    public CompletableFuture<RegionEndpointResult> getRegionEndpoints(String region) {
        // Uses the same path as the global lookup, with the region string passed to the Url
        // constructor as a second argument.
        return getEndpoints(new Url(PathJoiner.join(baseUrl, "/endpoints/region"), region));
    }

    @Override
    public CompletableFuture<RegionsResult> getRegions() {
        Url getEndpoints = new Url(PathJoiner.join(baseUrl, "/endpoints/regions"));
        Request request = new Request(getEndpoints);

        return restClient.get(request)
            .thenApply((HttpResponse result) -> {
                if(result.getStatusCode() != 200) {
                    throw new RequestFailedException("could not fetch regions", result);
                }
                return json.decode(result.getPayload(), RegionsResult.class);
            });
    }
}
