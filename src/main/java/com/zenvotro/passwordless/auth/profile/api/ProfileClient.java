/*
 * Calls the profile endpoints of a REST service asynchronously, sending the stored token as a
 * Bearer Authorization header on each request. get fetches the profile since a given instant and
 * turns each status code into a decoded DTO or an exception. upsert sends the profile as JSON with
 * PATCH and fails the future unless the reply is 200.
 */
package com.zenvotro.passwordless.auth.profile.api;

import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.time.Instant;
import java.util.concurrent.CompletableFuture;

public class ProfileClient {
  private final OKHttpRestClientAsync okHttpRestClientAsync;
  private final Json json;
  private final String token;
  private final String baseURL;

  public ProfileClient(String baseURL, String token) {
    this.okHttpRestClientAsync = new OKHttpRestClientAsync();
    this.json = Json.create();
    this.token = token;
    this.baseURL = baseURL;
  }

  /**
   * Public so it can serve as the method reference in upsert.
   */
  public static void checkUpsertResponse(HttpResponse response) {
    verifyUpsertStatus(response);
  }

  private static void verifyUpsertStatus(HttpResponse response) {
    // Any status other than 200, including other 2xx codes, fails the stage with an InternalError
    // holding the response payload.
    if (response.getStatusCode() != 200) {
      throw new InternalError(response.getPayload());
    }
  }

  public CompletableFuture<ProfileDTO> get(Instant since) {
    // The instant goes into the path as whole epoch seconds, so any fraction is dropped. For
    // example, 1.9 seconds past the epoch requests /profile/1.
    Url url = new Url(baseURL.concat("/profile/" + since.getEpochSecond()));
    Headers headers = new Headers();
    headers.add("Authorization", "Bearer " + token);
    Request request = new Request(url, headers);

    return okHttpRestClientAsync.get(request).thenApply(response -> {
      // Exceptions thrown in this lambda complete the returned future exceptionally, wrapped in a
      // CompletionException. 204 and 404 both become NotFoundException, each with its own message.
      // Any other status becomes an InternalError carrying the payload.
      if (response.getStatusCode() == 200) {
        return json.decode(response.getPayload(), ProfileDTO.class);
      } else if (response.getStatusCode() == 204) {
        throw new NotFoundException("No Content");
      } else if (response.getStatusCode() == 404) {
        throw new NotFoundException("user profile does not exist");
      } else {
        throw new InternalError("error: ".concat(response.getPayload()));
      }
    });
  }

  public CompletableFuture<Void> upsert(ProfileDTO profileDTO) {
    Url url = new Url(baseURL.concat("/profile"));
    String payload = json.encode(profileDTO);
    Headers headers = new Headers();
    headers.add("Authorization", "Bearer " + token);
    BodyRequest request = new BodyRequest(url, headers, payload);
    return okHttpRestClientAsync.patch(request).thenAccept(ProfileClient::checkUpsertResponse);
  }
}
