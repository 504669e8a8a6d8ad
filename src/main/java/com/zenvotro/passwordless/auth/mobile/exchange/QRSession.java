/*
 * Sends an OTP, then verifying it yields a mobile QR.
 */
package com.zenvotro.passwordless.auth.mobile.exchange;

import java.util.concurrent.CompletableFuture;

public interface QRSession {
    CompletableFuture<Void> sendOTP();
    CompletableFuture<MobileQR> verify(int otp);
}
