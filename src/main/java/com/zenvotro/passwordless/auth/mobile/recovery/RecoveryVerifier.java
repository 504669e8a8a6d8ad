/*
 * Recovery flow in three calls: send a one-time code, verify it, then rebuild the user from a
 * recovery file stream and its passphrase.
 */
package com.zenvotro.passwordless.auth.mobile.recovery;

import com.zenvotro.passwordless.auth.user.User;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

public interface RecoveryVerifier {
    CompletableFuture<Void> sendOTP();
    CompletableFuture<Void> verify(int otp);
    CompletableFuture<User> recover(InputStream inputStream, String passphrase);
}
