package com.zenvotro.passwordless.auth.signin.existing;

import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

/**
 * The {@code OfflineUser} interface represents a user authenticated offline in the system.
 * It extends the {@link User} interface and provides additional methods for retrying synchronization
 * and handling the asynchronous operation of user sync.
 * 
 * <p>This interface defines methods to retry the synchronization process in case of failure and
 * to check the status of ongoing synchronization.</p>
 * 
 */
public interface OfflineUser extends User {
  /**
   * Starts a new sync; syncFuture afterwards returns the new future.
   */
  void retrySync();

  /**
   * Completes when server data replaces the local user, and fails if the sync fails.
   */
  CompletableFuture<Void> syncFuture();
}
