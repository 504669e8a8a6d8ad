/*
 * Abstracts the asynchronous check of whether a username is already registered.
 */
package com.zenvotro.user.auth.signup;

import java.util.concurrent.CompletableFuture;

public interface UserChecker {
    public CompletableFuture<Void> checkExist(String username);
}
