/*
 * Gives access to the user's keys and to public RSA keys looked up by drop-in ID.
 */
package com.zenvotro.user.keys;

import com.zenvotro.crypto.stdlib.RSAKey;

import java.util.concurrent.CompletableFuture;

public interface KeyManager {

  UserKeys getKey();

  CompletableFuture<RSAKey> getPublicKey(String dropInID);
}
