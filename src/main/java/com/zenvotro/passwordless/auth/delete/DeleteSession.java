/*
 * Deletion flow for one user, in which sendOTP must complete before delete is called.
 */
package com.zenvotro.passwordless.auth.delete;

import java.util.concurrent.CompletableFuture;

public interface DeleteSession {

    CompletableFuture<Void> delete(int otp);

    CompletableFuture<Void> sendOTP();
}
