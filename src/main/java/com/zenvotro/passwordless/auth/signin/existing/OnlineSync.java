package com.zenvotro.passwordless.auth.signin.existing;

import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

/**
 * The {@code OnlineSync} interface defines the contract for synchronizing user data with the
 * server. It provides methods to retrieve a future representing the
 * completion of the sync operation and to retry the synchronization if it fails.
 * 
 * <p>
 * The {@code getFuture} method returns a {@code CompletableFuture<User>} that represents the
 * asynchronous sync operation for the user data.
 * The {@code retry} method allows for a retry of the sync operation if it fails initially.
 * </p>
 * 
 */
public interface OnlineSync {
  /**
   * A retry may replace this future, so fetch it again after calling retry.
   */
  CompletableFuture<User> getFuture();

  /**
   * Starts another sync attempt.
   */
  void retry();
}
