/*
 * Yields a QR payload string, then turns data sent back into an asynchronous user.
 */
package com.zenvotro.passwordless.auth.mobile.exchange;

import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

public interface MobileQR {
    String getQRString();
    CompletableFuture<User> signIn(String data);
}
