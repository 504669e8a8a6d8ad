/*
 * Serves keys in offline mode: it returns the UserKeys given at construction, and any lookup of
 * another user's public key is refused by throwing OfflineModeException.
 */
package com.zenvotro.user.local.keys;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.user.keys.KeyManager;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.user.local.OfflineModeException;

import java.util.concurrent.CompletableFuture;

public class LocalKeyManager implements KeyManager {

  private final UserKeys userKeys;

  public LocalKeyManager(UserKeys userKeys) {
    this.userKeys = userKeys;
  }

  @Override
  public UserKeys getKey() {
    return userKeys;
  }

  @Override
  public CompletableFuture<RSAKey> getPublicKey(String userId) {
    // Thrown directly rather than as a failed future, so callers must catch it around the call
    // itself.
    throw new OfflineModeException();
  }


}
