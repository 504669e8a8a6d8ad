/*
 * Wraps the exchange endpoints a mobile device uses to sign in: sending an OTP to a contact,
 * verifying it, registering a push token and unregistering an address. Each method builds a URL
 * under the base URL and sends a JSON body, or a bare request, through one shared asynchronous
 * OkHttp client. The HTTP status is then mapped either to a decoded response or to an exception
 * that completes the returned future exceptionally. None of these calls adds an Authorization
 * header.
 */
package com.zenvotro.passwordless.auth.mobile.api;

import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.auth.mobile.signup.api.OTPException;
import com.zenvotro.passwordless.auth.mobile.signup.api.OTPStatus;
import com.zenvotro.passwordless.auth.mobile.signup.api.common.SessionData;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Request;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;
import java.util.logging.Logger;

public class MobileSignInClient {

  private static final Logger LOGGER = Logger.getLogger(MobileSignInClient.class.getName());
  private final Json json;

  private final OKHttpRestClientAsync okHttpRestClientAsync;

  private final String baseUrl;

  public MobileSignInClient(String baseUrl) {
    json = Json.create();

    okHttpRestClientAsync = new OKHttpRestClientAsync();

    this.baseUrl = baseUrl;
  }

  /**
   * Passed as a method reference by unregister. Any status other than 200 becomes an InternalError
   * carrying the payload, and success returns null to fit CompletableFuture<Void>.
   */
  public static Void handleUnregisterResponse(HttpResponse res) {
    if (res.getStatusCode() != 200) {
      throw new com.zenvotro.passwordless.auth.mobile.signup.api.InternalError(res.getPayload());
    }
    LOGGER.info("unregistered");
    return null;
  }

  private CompletableFuture<String> signInOTP(Contact req) {
    var url = new Url(baseUrl + "/exchange/otp");
    var body = json.encode(req);
    var apiReq = new BodyRequest(url, body);
    return okHttpRestClientAsync
      .post(apiReq)
      .thenApply(
        res -> {
          if (res.getStatusCode() != 200) {
            throw new com.zenvotro.passwordless.auth.mobile.signup.api.InternalError(res.getPayload());
          }
          // Only the session id is kept from the decoded SessionData and returned to sendOTP's
          // caller.
          return json.decode(res.getPayload(), SessionData.class).getSessionId();
        });
  }

  public CompletableFuture<RegisterResponse> register(RegisterTokenRequest req) {
    var url = new Url(baseUrl + "/exchange/token");
    var body = json.encode(req);
    var apiReq = new BodyRequest(url, body);
    return okHttpRestClientAsync
      .post(apiReq)
      .thenApply(
        res -> {
          if (res.getStatusCode() != 200) {
            throw new com.zenvotro.passwordless.auth.mobile.signup.api.InternalError(
              "failed to register, reason: " + res.getPayload());
          }
          return json.decode(res.getPayload(), RegisterResponse.class);
        });
  }

  public CompletableFuture<String> sendOTP(Contact req) {
    return signInOTP(req);
  }

  public CompletableFuture<Void> unregister(String address) {
    // The address is appended to the path as given, with no encoding in this method.
    var url = new Url(baseUrl + "/exchange/" + address);
    var req = new Request(url);
    return okHttpRestClientAsync.delete(req).thenApply(MobileSignInClient::handleUnregisterResponse);
  }

  public CompletableFuture<VerifyResponse> verify(VerifyRequest req) {
    var url = new Url(baseUrl + "/exchange/verify");
    var body = json.encode(req);
    var apiReq = new BodyRequest(url, body);
    return okHttpRestClientAsync
      .patch(apiReq)
      .thenApply(
        res -> {
          // Verification maps each failure to its own exception: 404 means no data was found, 401
          // an incorrect OTP and 429 too many attempts. Any other non-200 status becomes
          // InternalError. Verify is sent as a PATCH, unlike the POST used by the other exchange
          // calls.
          if (res.getStatusCode() == 200) {
            return json.decode(res.getPayload(), VerifyResponse.class);
          } else if (res.getStatusCode() == 404) {
            throw new NotFoundException("data does not exist, failure:" + res.getPayload());
          } else if (res.getStatusCode() == 401) {
            throw new OTPException(OTPStatus.INCORRECT);
          } else if (res.getStatusCode() == 429) {
            throw new OTPException(OTPStatus.MAX_ATTEMPTS_REACHED);
          } else {
            throw new com.zenvotro.passwordless.auth.mobile.signup.api.InternalError(res.getPayload());
          }
        });
  }
}
