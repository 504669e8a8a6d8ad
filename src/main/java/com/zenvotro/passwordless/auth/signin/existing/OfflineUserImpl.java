package com.zenvotro.passwordless.auth.signin.existing;

import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.auth.user.PhoneNumber;
import com.zenvotro.passwordless.auth.user.User;
import com.zenvotro.passwordless.license.License;

import java.util.concurrent.CompletableFuture;

/**
 * The {@code OfflineUserImpl} class is an implementation of the {@link OfflineUser} interface.
 * It serves an existing user from local data and replaces it with the server's user data
 * once the online synchronization completes.
 * 
 * <p>
 * This class works with an {@link OnlineSync} implementation, which is responsible for
 * synchronizing the user data with the server.
 * </p>
 * 
 */
public class OfflineUserImpl implements OfflineUser {
  /**
   * The sync callback replaces this, possibly on another thread; until then every getter answers
   * from local data.
   */
  private User user;
  private CompletableFuture<Void> future;

  private final OnlineSync onlineSync;

  public OfflineUserImpl(User user, OnlineSync onlineSync) {
    this.user = user;
    this.onlineSync = onlineSync;
    assignUpdateUserCallback();
  }

  private void assignUpdateUserCallback() {
    // On success the delegate is swapped for the server user. On failure the local user stays and
    // the stored future completes exceptionally.
    future = onlineSync.getFuture().thenAccept(u -> user = u);
  }

  @Override
  public String apiKey() {
    return user.apiKey();
  }

  @Override
  public String email() {
    return user.email();
  }

  @Override
  public License license() {
    return user.license();
  }

  @Override
  public PhoneNumber phoneNumber() {
    return user.phoneNumber();
  }

  @Override
  public void retrySync() {
    // Retry must run before re-hooking, so the callback attaches to the new future rather than the
    // old failed one.
    onlineSync.retry();
    assignUpdateUserCallback();
  }

  @Override
  public CompletableFuture<Void> syncFuture() {
    return future;
  }

  @Override
  public CompletableFuture<Void> syncLicense() {
    return user.syncLicense();
  }

  @Override
  public String userId() {
    return user.userId();
  }

  @Override
  public UserKeys userKeys() {
    return user.userKeys();
  }
}
