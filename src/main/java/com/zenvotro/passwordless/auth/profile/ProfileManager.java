/*
 * Reads the current profile and starts asynchronous sync and upsert operations.
 */
package com.zenvotro.passwordless.auth.profile;

import java.util.concurrent.CompletableFuture;

public interface ProfileManager {
  Profile getProfile();

  CompletableFuture<Void> syncOnline();

  CompletableFuture<Void> upsert(Profile profile);
}
