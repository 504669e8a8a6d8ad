/*
 * Asynchronous client for the sign-in endpoint. signin converts and encodes the request
 * synchronously, posts it to the base URL plus /signin, and maps the response inside the returned
 * future. A static block configures the shared Jackson mapper for Instant values when the class
 * loads.
 */
package com.zenvotro.passwordless.auth.signin.api;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.datatype.jsr310.ser.InstantSerializer;
import com.zenvotro.passwordless.auth.authcommon.AuthenticatedUser;
import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.restclient.okhttp.OKHttpRestClientAsync;
import com.zenvotro.restclient.okhttp.Url;
import com.zenvotro.util.json.Json;
import com.zenvotro.util.json.jackson.JacksonJson;

import java.time.Instant;
import java.util.concurrent.CompletableFuture;

public class SignInClient {
  static {
    // Registers on the mapper shared through JacksonJson.objectMapper, so every Json user in the
    // process sees this Instant serializer once the class has loaded.
    SimpleModule module2 = new JavaTimeModule();
    module2.addSerializer(Instant.class, InstantSerializer.INSTANCE);
    JacksonJson.objectMapper.registerModule(module2);
  }

  private final OKHttpRestClientAsync okHttpRestClientAsync = new OKHttpRestClientAsync();
  private final Json json = Json.create();

  private final String baseURL;

  public SignInClient(String baseURL) {
    this.baseURL = baseURL;
  }

  public CompletableFuture<AuthenticatedUser> signin(SignInRequest signInRequest) {
    // Only the synchronous setup is covered here: a failure building or encoding the body is
    // rethrown as a RuntimeException, while errors in the response stage complete the future
    // exceptionally instead.
    try {
      // Plain concatenation, so a base ending in a slash yields a double slash before signin.
      Url url = new Url(baseURL.concat("/signin"));
      SignInBodyRequest bodyRequest = new SignInBodyRequest(url, signInRequest);
      return okHttpRestClientAsync
          .post(bodyRequest)
          .thenApply(
              response -> {
                if (response.getStatusCode() == 200) {
                  AuthenticatedUser authenticatedUser =
                      json.decode(response.getPayload(), AuthenticatedUser.class);
                  return authenticatedUser;
                }
                // 404 maps to NotFoundException; any other status, including other 2xx codes,
                // throws InternalError carrying the raw payload, which fails the returned future.
                if (response.getStatusCode() == 404) {
                  throw new NotFoundException("user does not exist");
                }

                throw new InternalError("error: ".concat(response.getPayload()));
              });
    } catch (Exception e) {
      throw new RuntimeException("could not generate signature", e);
    }
  }
}
