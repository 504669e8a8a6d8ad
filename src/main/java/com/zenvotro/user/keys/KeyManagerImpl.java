/*
 * Holds one UserKeys bundle and delegates public key lookups to a PublicKeyRetriever.
 */
package com.zenvotro.user.keys;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.user.keys.keystore.publickey.PublicKeyRetriever;

import java.util.concurrent.CompletableFuture;

public class KeyManagerImpl implements KeyManager {

  private final UserKeys userKeys;
  private final PublicKeyRetriever publicKeyRetriever;

  public KeyManagerImpl(UserKeys userKeys, PublicKeyRetriever publicKeyRetriever) {
    this.userKeys = userKeys;
    this.publicKeyRetriever = publicKeyRetriever;
  }

  @Override
  public UserKeys getKey() {
    // Returns the stored bundle itself, not a copy.
    return userKeys;
  }

  @Override
  public CompletableFuture<RSAKey> getPublicKey(String dropInID) {
    // Passes the ID through unchanged and returns the retriever's future as it is.
    return publicKeyRetriever.get(dropInID);
  }
}
