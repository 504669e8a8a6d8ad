/*
 * Generates a fresh key set and stores it remotely. It returns a KeyManager once both the full
 * keys and the public RSA part are stored.
 */
package com.zenvotro.user.keys;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.keystore.publickey.PublicKeyInserter;
import com.zenvotro.user.keys.keystore.publickey.PublicKeyRetriever;
import com.zenvotro.user.keys.keystore.userkey.UserKeyInserter;

import java.util.concurrent.CompletableFuture;

public class KeyCreator {

  private final KeyFactory keyFactory = new KeyFactory();
  private final UserKeyInserter userKeyInserter;
  private final PublicKeyInserter publicKeyInserter;
  private final AuthContext authContext;

  public KeyCreator(AuthContext authContext) {
    this.userKeyInserter = new UserKeyInserter(authContext);
    this.publicKeyInserter = new PublicKeyInserter(authContext);
    this.authContext = authContext;
  }

  public CompletableFuture<KeyManager> create() {
    // Key generation runs on the calling thread before either store begins.
    var keys = keyFactory.create();

    // Both stores start together. If either fails, the returned future fails and no KeyManager is
    // built.
    var res = CompletableFuture.allOf(
      userKeyInserter.store(keys),
      publicKeyInserter.store(PublicKeyExtractor.extract(keys.getRsaKey()))
    );

    return res.thenApply(unused -> new KeyManagerImpl(keys, new PublicKeyRetriever(authContext)));
  }
}
