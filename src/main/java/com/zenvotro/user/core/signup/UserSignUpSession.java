package com.zenvotro.user.core.signup;

import com.zenvotro.user.core.usercontext.UserContext;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Defines the contract for user signup Session
 */
public interface UserSignUpSession {


    /**
     * sends OTP from server during the signup process
     * @return Future
     */
    Future<Void> sendOTP();


    /**
     * Sets password for the user
     * @param password Password
     */
    void setPassword(String password);


    /**
     * Set region for the user
     * @param region Region
     */
    void setRegion(String region);


    /**
     * Sets username for the user for  signup
     * @param username Username
     * @return Future
     */
    CompletableFuture<Void> setUsername(String username);


    /**
     * Signup method for the session
     * @return UserContext
     */
    CompletableFuture<UserContext> signup();


    /**
     * Verifies OTP returned from the server during the signup process
     * @param pin OTP
     * @return Future
     */
    Future<Void> verifyOTP(int pin);

}
