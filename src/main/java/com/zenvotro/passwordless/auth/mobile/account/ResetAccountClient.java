/*
 * Sends an account-reset request to a remote service and turns the reply into a
 * ResetAccountResponse or an exception. The constructor fixes the base URL and bearer token. Each
 * reset call posts the request to {baseURL}/account/reset with an Authorization header, and the
 * returned future completes asynchronously.
 */
package com.zenvotro.passwordless.auth.mobile.account;

import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.license.exceptions.BadRequestException;
import com.zenvotro.passwordless.license.exceptions.InternalErrorException;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class ResetAccountClient {

  private final OKHttpRestClientAsync okHttpRestClientAsync;
  private final Json json;
  private final String baseURL;
  private final String token;

  public ResetAccountClient(String baseURL, String token) {
    okHttpRestClientAsync = new OKHttpRestClientAsync();
    json = Json.create();
    this.baseURL = baseURL;
    this.token = token;
  }

  public CompletableFuture<ResetAccountResponse> reset(ResetAccountRequest req) {
    var url = new Url(baseURL + "/account/reset");
    var headers = new Headers();
    headers.add("Authorization", "Bearer " + token);

    var apiReq = new BodyRequest(url, headers, req);
    return okHttpRestClientAsync
      .post(apiReq)
      .thenApply(
        res -> {
          // Status 200 decodes the payload. A 404 is reported as an invalid OTP, a 400 as a bad
          // request with the payload appended, and any other status as an internal error. A thrown
          // exception completes the future exceptionally.
          if (res.getStatusCode() == 200) {
            return json.decode(res.getPayload(), ResetAccountResponse.class);
          } else if (res.getStatusCode() == 404) {
            throw new NotFoundException("invalid otp");
          } else if (res.getStatusCode() == 400) {
            throw new BadRequestException("invalid request: " + res.getPayload());
          } else {
            throw new InternalErrorException("internal-error: " + res.getPayload());
          }
        });
  }
}
