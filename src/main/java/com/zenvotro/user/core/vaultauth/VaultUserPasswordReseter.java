package com.zenvotro.user.core.vaultauth;

import com.zenvotro.user.core.usercontext.UserContext;

import java.util.concurrent.CompletableFuture;

public interface VaultUserPasswordReseter {

  /**
   * Resets user password on
   * an authenticated user
   *
   * <p>This creates a full
   * user context
   * @return completable future of full user context
   */
  public CompletableFuture<UserContext> reset();

  /**
   * Must be called before reset(). The reset and the local salt insert both use this password.
   */
  public void setPassword(String password);
}
