package com.zenvotro.user.keys;

import com.zenvotro.user.keys.keystore.publickey.PublicKeyRetriever;
import com.zenvotro.user.keys.keystore.userkey.UserKeyRetriever;

import java.util.concurrent.CompletableFuture;

/**
 * <p>
 * returns a key manager using {@code UserKeyRetriever} and {@code PublicKeyRetriever}
 *
 * @see KeyManager
 */
public class KeyRetriever {

  private final UserKeyRetriever userKeyRetriever;
  private final PublicKeyRetriever publicKeyRetriever;

  public KeyRetriever(UserKeyRetriever userKeyRetriever, PublicKeyRetriever publicKeyRetriever) {
    this.userKeyRetriever = userKeyRetriever;
    this.publicKeyRetriever = publicKeyRetriever;
  }

  /**
   * retrieves {@code UserKeys} using {@code UserKeyRetriever} and returns a key manager using it and {@code PublicKeyRetriever}
   *
   * @return CompletableFuture of {@code KeyManager}
   */
  public CompletableFuture<KeyManager> get() {
    // If loading the user keys fails, the returned future fails and no manager is built. Public
    // keys are fetched only on later lookups.
    return userKeyRetriever.get()
      .thenApply(userKeys -> new KeyManagerImpl(userKeys, publicKeyRetriever));
  }
}
