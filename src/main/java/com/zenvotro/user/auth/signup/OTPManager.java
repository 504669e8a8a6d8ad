/*
 * Sends and verifies one-time passwords through the OTP client and converts the result codes into
 * exceptions. Each public call builds its input, issues the request and checks the result in a
 * thenAccept step. Callers therefore see only a Void future that either completes normally or
 * fails with the mapped exception.
 */
package com.zenvotro.user.auth.signup;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.restclient.exceptions.APICallException;
import com.zenvotro.user.common.OTPException;
import com.zenvotro.user.rest.otp.OTPClient;
import com.zenvotro.user.rest.otp.SendOtpInput;
import com.zenvotro.user.rest.otp.VerifyOTPInput;

import java.util.concurrent.CompletableFuture;

class OTPManager {
    private final OTPClient otpClient;

    public OTPManager(OTPClient otpClient) {
        this.otpClient = otpClient;
    }

    /**
     * Only error code 1 counts as a send failure here; 0 and any other code let the future
     * complete normally.
     */
    public static void checkSendOtpResult(Result result){
        if(result.getErrorCode() == 1)
            throw new OTPException("Could not send OTP", result.getErrorMessage());
    }

    /**
     * Verification codes: 0 passes, 1 means a wrong OTP, 2 a server error, and any other value an
     * unknown error.
     */
    public static void checkVerifyOtpResult(Result result){
        if(result.getErrorCode() == 0)
            return;
        else if(result.getErrorCode() == 2)
            throw new APICallException("Server error", result.getErrorMessage());
        else if(result.getErrorCode() == 1)
            throw new OTPException("Incorrect OTP", result.getErrorMessage());
        throw new APICallException("Unknown error", result.getErrorMessage());
    }

    public CompletableFuture<Void> sendOTP(String userId, String productKey){
        SendOtpInput input = new SendOtpInput();
        input.setUserId(userId);
        input.setProductKey(productKey);
        // The check runs when the request completes, so its exception fails the returned future
        // instead of being thrown to the caller.
        return otpClient.requestOTP(input).thenAccept(OTPManager::checkSendOtpResult);
    }

    public CompletableFuture<Void> verifyOTP(String email, int otp){
        VerifyOTPInput input = new VerifyOTPInput();
        input.setOtp(otp);
        input.setEmail(email);
        return otpClient.verifyOTP(input).thenAccept(OTPManager::checkVerifyOtpResult);
    }
}
