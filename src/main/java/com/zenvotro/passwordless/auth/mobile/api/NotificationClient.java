/*
 * Registers a device for notifications by posting a RegisterRequest as JSON to {baseUrl}/register
 * with a bearer token, then maps the reply status. Success logs and completes with null, and a
 * failure completes the future exceptionally.
 */
package com.zenvotro.passwordless.auth.mobile.api;

import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;
import java.util.logging.Logger;

public class NotificationClient {

  private static final Logger LOGGER = Logger.getLogger(NotificationClient.class.getName());

  private final Json json;

  private final OKHttpRestClientAsync okHttpRestClientAsync;

  private final String baseUrl;
  private final String token;

  public NotificationClient(String baseUrl, String token) {
    json = Json.create();
    okHttpRestClientAsync = new OKHttpRestClientAsync();
    this.baseUrl = baseUrl;
    this.token = token;
  }

  /**
   * A 404 becomes NotFoundException and any other non-200 status an InternalError, both with the
   * payload prefixed by "failure: ". The method is public and static so that register can pass it
   * as a method reference.
   */
  public static Void handleRegisterResponse(HttpResponse res) {
    if (res.getStatusCode() == 200) {
      LOGGER.info("registered");
      return null;
    }
    if (res.getStatusCode() == 404) {
      throw new NotFoundException("failure: " + res.getPayload());
    } else {
      throw new com.zenvotro.passwordless.auth.mobile.signup.api.InternalError(
        "failure: " + res.getPayload());
    }
  }

  public CompletableFuture<Void> register(RegisterRequest req) {
    var url = new Url(baseUrl + "/register");
    var headers = new Headers();
    headers.add("Authorization", "Bearer " + token);
    // The request is encoded to JSON here, before it is wrapped with the headers.
    var apiReq = new BodyRequest(url, headers, json.encode(req));
    return okHttpRestClientAsync.post(apiReq).thenApply(NotificationClient::handleRegisterResponse);
  }
}
