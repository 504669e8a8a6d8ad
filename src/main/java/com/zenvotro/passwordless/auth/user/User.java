/*
 * Read-only view of a user's identity, keys and license, plus an asynchronous license refresh.
 */
package com.zenvotro.passwordless.auth.user;

import com.zenvotro.passwordless.auth.key.UserKeys;
import com.zenvotro.passwordless.license.License;

import java.util.concurrent.CompletableFuture;

public interface User {

  String apiKey();

  String email();

  License license();

  PhoneNumber phoneNumber();

  CompletableFuture<Void> syncLicense();

  String userId();

  UserKeys userKeys();
}
