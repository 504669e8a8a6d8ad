package com.zenvotro.passwordless.auth.mobile.signup;

import com.zenvotro.passwordless.auth.user.User;

import java.util.concurrent.CompletableFuture;

public interface SignupSession {

    /**
     * Sends an OTP to the contact's email, or to its phone number if no email is set
     */
    CompletableFuture<Void> sendOTP();

    /**
     * Completes with the new user; the OTP must come from the latest sendOTP call.
     */
    CompletableFuture<User> signUp(int otp);
}
