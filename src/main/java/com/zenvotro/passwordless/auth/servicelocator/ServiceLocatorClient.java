/*
 * Fetches a string-to-string map from a locator service. get() sends an asynchronous GET to the
 * locator URL with "/endpoints" appended and decodes the JSON payload into a Map when the response
 * arrives.
 */
package com.zenvotro.passwordless.auth.servicelocator;

import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class ServiceLocatorClient {

  private final String locatorUrl;
  private final OKHttpRestClientAsync okHttpRestClientAsync = new OKHttpRestClientAsync();
  private final Json json = Json.create();

  public ServiceLocatorClient(String locatorUrl) {
    this.locatorUrl = locatorUrl;
  }

  public CompletableFuture<Map<String, String>> get() {

    // The path is appended verbatim, so a locatorUrl that ends in a slash produces "//endpoints".
    // A null locatorUrl fails here when get() is called, not at construction.
    Url url = new Url(locatorUrl.concat("/endpoints"));
    Request request = new Request(url);

    return okHttpRestClientAsync
        .get(request)
        .thenApply(
            (HttpResponse response) -> {
              return json.decode(response.getPayload(), Map.class);
            });
  }
}
