/*
 * Calls the user endpoints of a REST service asynchronously, with each request carrying the stored
 * token as a Bearer header. The two sendOTP overloads post a Contact, built from an email or from
 * a phone number, to /user/otp. Both resolve to the session id decoded from a 200 reply. verify
 * sends a VerifyOTPRequest with PATCH to /user/verify and fails unless the reply is 200.
 */
package com.zenvotro.passwordless.auth.profile.api;

import com.zenvotro.passwordless.auth.authcommon.Contact;
import com.zenvotro.passwordless.auth.exceptions.ExistException;
import com.zenvotro.passwordless.auth.profile.common.SessionData;
import com.zenvotro.passwordless.auth.profile.common.VerifyOTPRequest;
import com.zenvotro.passwordless.auth.user.PhoneNumber;
import com.zenvotro.restclient.okhttp.BodyRequest;
import com.zenvotro.restclient.okhttp.Headers;
import com.zenvotro.restclient.okhttp.HttpResponse;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class UserClient {
  private final Json json;
  private final OKHttpRestClientAsync okHttpRestClientAsync;
  private final String token;
  private final String baseURL;

  /**
   * Email overload: a 200 reply yields the session id, a 409 becomes ExistException, and other
   * statuses become InternalError with the payload. Each of these reaches callers wrapped in the
   * failed future.
   */
  public CompletableFuture<String> sendOTP(String email) {
    Url url = new Url(baseURL.concat("/user/otp"));
    Contact contact = Contact.email(email);

    String toPayload = json.encode(contact);

    Headers headers = new Headers();
    // String.concat throws NullPointerException if token is null, so that failure happens while
    // the request is built, before any call is made.
    headers.add("Authorization", "Bearer ".concat(this.token));

    BodyRequest bodyRequest = new BodyRequest(url, headers, toPayload);

    return okHttpRestClientAsync.post(bodyRequest)
            .thenApply(httpResponse -> {
              if (httpResponse.getStatusCode() == 200) {
                return json.decode(httpResponse.getPayload(), SessionData.class).getSessionId();
              } else if (httpResponse.getStatusCode() == 409) {
                throw new ExistException("user already exist, failure:".concat(httpResponse.getPayload()));
              } else {
                throw new InternalError("could not send OTP, failure:".concat(httpResponse.getPayload()));
              }
            });
  }

  public CompletableFuture<String> sendOTP(PhoneNumber phoneNumber) {
    Url url = new Url(baseURL.concat("/user/otp"));
    Contact contact = Contact.phoneNumber(phoneNumber);

    String toPayload = json.encode(contact);

    Headers headers = new Headers();
    headers.add("Authorization", "Bearer ".concat(this.token));

    BodyRequest bodyRequest = new BodyRequest(url, headers, toPayload);

    return okHttpRestClientAsync.post(bodyRequest)
            .thenApply(httpResponse -> {
              if (httpResponse.getStatusCode() == 200) {
                // Unlike the email overload, 409 is not singled out here, so every non-200 reply
                // becomes InternalError.
                return json.decode(httpResponse.getPayload(), SessionData.class).getSessionId();
              } else {
                throw new InternalError("could not send OTP failure:".concat(httpResponse.getPayload()));
              }
            });
  }

  public UserClient(String token, String baseURL) {
    json = Json.create();
    this.okHttpRestClientAsync = new OKHttpRestClientAsync();
    this.token = token;
    this.baseURL = baseURL;
  }

  /**
   * Public so it can serve as the method reference in verify.
   */
  public static void checkVerifyResponse(HttpResponse response) {
    verifyOTPStatus(response);
  }

  private static void verifyOTPStatus(HttpResponse response) {
    if (response.getStatusCode() != 200) {
      throw new InternalError("could not verify OTP failure:".concat(response.getPayload()));
    }
  }

  public CompletableFuture<Void> verify(VerifyOTPRequest verifyOTPRequest) {
    Url url = new Url(baseURL.concat("/user/verify"));
    String payload = json.encode(verifyOTPRequest);
    Headers headers = new Headers();
    headers.add("Authorization", "Bearer ".concat(this.token));
    BodyRequest request = new BodyRequest(url, headers, payload);
    // thenAccept discards the response on success, so the future carries no value and only signals
    // completion or failure.
    return okHttpRestClientAsync.patch(request).thenAccept(UserClient::checkVerifyResponse);
  }
}
