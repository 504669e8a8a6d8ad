/*
 * Contract for sending a user's credentials in answer to scanned QR code data, completing
 * asynchronously.
 */
package com.zenvotro.passwordless.auth.mobile.exchange.sender;

import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

public interface UserQRSender {
    CompletableFuture<Void> send(String qrCodeData, User user);
}
