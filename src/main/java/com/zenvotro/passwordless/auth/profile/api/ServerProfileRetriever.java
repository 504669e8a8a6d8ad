/*
 * Wraps ProfileClient.get so that callers receive a Profile future in which the not-found cases
 * resolve to null rather than failing. Each call builds a fresh ProfileClient from the stored
 * token and base URL. The outcome is copied into a separate future by handleError or
 * handleSuccess.
 */
package com.zenvotro.passwordless.auth.profile.api;

import com.zenvotro.passwordless.auth.exceptions.NotFoundException;
import com.zenvotro.passwordless.auth.profile.Profile;

import java.time.Instant;
import java.util.concurrent.CompletableFuture;

public class ServerProfileRetriever {
  private final String token;
  private final String baseURL;

  public ServerProfileRetriever(String token, String baseURL) {
    this.token = token;
    this.baseURL = baseURL;
  }

  // A missing profile completes with null instead of failing.
  private static void handleError(Throwable throwable, CompletableFuture<Profile> ret) {
    // throwable is the CompletionException from the client's stage, so the NotFoundException
    // raised for 204 or 404 is its cause. Other failures are passed on already unwrapped.
    if (throwable.getCause() instanceof NotFoundException) {
      ret.complete(null);
    } else {
      ret.completeExceptionally(throwable.getCause());
    }
  }

  private static void handleSuccess(ProfileDTO payload, CompletableFuture<Profile> ret) {
    // A null payload also completes with null, instead of a ServerProfile wrapping nothing.
    if (payload == null) {
      ret.complete(null);
    } else {
      ret.complete(new ServerProfile(payload));
    }
  }

  public CompletableFuture<Profile> get(Instant since) {
    CompletableFuture<Profile> ret = new CompletableFuture<>();
    new ProfileClient(baseURL, token).get(since).whenComplete((payload, throwable) -> {
      if (throwable != null) {
        handleError(throwable, ret);
      } else {
        handleSuccess(payload, ret);
      }
    });

    return ret;
  }
}
