/*
 * Tracks one user's OTP round trip, keeping the send and verify futures so that verification is
 * chained after sending. verifyOTP requires sendOTP to have been called first, and isVerified
 * requires verifyOTP first. The verified flag is set only once the verification call has passed
 * its result check.
 */
package com.zenvotro.user.auth.signup;

import com.zenvotro.user.auth.context.PreAuthContext;

import java.util.concurrent.CompletableFuture;

class OTPSession {
    private final OTPManager otpManager;
    private final PreAuthContext preAuthContext;
    private final String userId;
    private CompletableFuture<Void> sendOTPFuture;
    private CompletableFuture<Void> verifyOTPFuture;
    private boolean verified = false;

    public OTPSession(OTPManager otpManager, PreAuthContext preAuthContext, String userId) {
        this.otpManager = otpManager;
        this.preAuthContext = preAuthContext;
        this.userId = userId;
    }

    /**
     * Blocks on a pending verification, and join rethrows a failed verification as a
     * CompletionException. A future that has already failed skips the join and returns the flag,
     * which is then still false.
     */
    public boolean isVerified(){
        if(verifyOTPFuture == null){
            throw new IllegalStateException("OTP verification not initiated");
        }
        if(!verifyOTPFuture.isDone()){
            verifyOTPFuture.join();
        }
        return this.verified;
    }

    public CompletableFuture<Void> sendOTP(){
        // The app id from the pre-auth context serves as the product key.
        this.sendOTPFuture = otpManager.sendOTP(this.userId, preAuthContext.appId());
        return this.sendOTPFuture;
    }

    public CompletableFuture<Void> verifyOTP(int otp){
        if(this.sendOTPFuture == null){
            throw new IllegalStateException("OTP not sent");
        }
        // Verification waits for the send to finish, so a failed send fails this future too and
        // the verify request is never issued. The user id is passed in as the email.
        this.verifyOTPFuture = sendOTPFuture.thenCompose(v -> otpManager.verifyOTP(userId, otp).thenAccept(
                res -> this.verified = true));
        return this.verifyOTPFuture;
    }



}
