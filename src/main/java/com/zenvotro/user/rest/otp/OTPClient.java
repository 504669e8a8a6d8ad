package com.zenvotro.user.rest.otp;

import com.zenvotro.restclient.common.Result;

import java.util.concurrent.CompletableFuture;

/**
 * Define OTP requests to send and verify
 */
public interface OTPClient {

    /**
     * This function is used to request OTP generation
     */
    CompletableFuture<Result> requestOTP(SendOtpInput input);

    /**
     * This function is used to send verification
     */
    CompletableFuture<Result> verifyOTP(VerifyOTPInput Input);



}
