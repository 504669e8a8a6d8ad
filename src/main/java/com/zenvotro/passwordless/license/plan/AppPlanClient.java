/*
 * Fetches the Plans for an app and region asynchronously over HTTP. getPlan builds the URL, issues
 * a GET and decodes the JSON array payload into a list of Plans. Any status other than 200 fails
 * the returned future with RequestFailedException.
 */
package com.zenvotro.passwordless.license.plan;

import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.zenvotro.passwordless.license.data.Plan;
import com.zenvotro.restclient.exceptions.RequestFailedException;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;
import com.zenvotro.util.json.jackson.JacksonJson;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import static java.util.stream.Collectors.toList;

public class AppPlanClient {
    private final OKHttpRestClientAsync client = new OKHttpRestClientAsync();
    private final Json json;
    private final String baseURL;

    static {
        // Runs once, when the class loads and before any instance exists. It registers java.time
        // support on the shared static mapper so that Duration and Instant values can be decoded.
        JacksonJson.objectMapper.registerModule(new JavaTimeModule());
    }

    public AppPlanClient(String baseURL) {
        this.json = Json.create();
        this.baseURL = baseURL;
    }

    public CompletableFuture<List<Plan>> getPlan(String app, String region) {
        // Segments are appended in order, giving baseURL/app_plans/{app}/{region}.
        Url url = new Url(baseURL, "app_plans", app, region);
        Request request = new Request(url);
        return client.get(request).thenApply(response -> {
            if (response.getStatusCode() != 200) {
                // Because this is thrown inside thenApply, the future completes exceptionally,
                // wrapped in a CompletionException, instead of throwing to the caller of getPlan.
                throw new RequestFailedException("Failed to get plans", response);
            }

            return Stream.of(
                    this.json.decode(response.getPayload(), Plan[].class)
            ).collect(toList());
        });
    }
}
