/*
 * Two-step contact change: sendOTP starts a challenge, then verifyOTP submits the code and returns
 * a User.
 */
package com.zenvotro.passwordless.auth.mobile.contact;

import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

public interface ContactUpdater {
    CompletableFuture<Void> sendOTP();

    CompletableFuture<User> verifyOTP(int otp);
}
