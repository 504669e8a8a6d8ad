/*
 * Sends an existing key set to remote storage again: the full keys through one updater, and only
 * the public RSA part through another.
 */
package com.zenvotro.user.keys;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.keystore.publickey.PublicKeyUpdater;
import com.zenvotro.user.keys.keystore.userkey.UserkeyUpdater;

import java.util.concurrent.CompletableFuture;

public class KeyUpdater {

  private final UserKeys userKeys;
  private final UserkeyUpdater userkeyUpdater;
  private final PublicKeyUpdater publicKeyUpdater;

  public KeyUpdater(AuthContext authContext, UserKeys userKeys) {
    this.userKeys = userKeys;
    this.userkeyUpdater = new UserkeyUpdater(authContext);
    this.publicKeyUpdater = new PublicKeyUpdater(authContext);
  }

  public CompletableFuture<Void> update() {
    // Both updates run together. The result completes when both finish and fails if either one
    // fails.
    return CompletableFuture.allOf(
      userkeyUpdater.update(userKeys),
      publicKeyUpdater.update(PublicKeyExtractor.extract(userKeys.getRsaKey()))
    );
  }
}
