/*
 * Defines a stepwise signup: set the username, password and region, send and verify an OTP, then
 * call signup to obtain an authenticated context. The salt becomes readable once signup has
 * produced it.
 */
package com.zenvotro.user.auth.signup;

import com.zenvotro.user.auth.context.AuthContext;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public interface SignupSession {
    public byte[] getSalt();
    public Future<Void> sendOTP() ;
    public Future<Void> verifyOTP(int otp);
    public void setPassword(String password);
    public void setRegion(String region);
    public CompletableFuture<Void> setUsername(String username);
    public CompletableFuture<AuthContext> signup();
}
