package com.zenvotro.user.core.signup;

import com.zenvotro.user.core.usercontext.SwitchableUserContext;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usermanager.UserManager;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Represents a switchable signup session.
 */
public class SwitchableSignupSession implements UserSignUpSession {


    /**
     * Every step is forwarded to this wrapped session. Only username normalisation and the type of
     * context returned by signup() differ.
     */
    private final UserSignUpSession session;
    private final UserManager userManager;
    private String password;


    /**
     * Constructor
     * @param userSignUpSession User signup session
     * @param userManager User manager
     */
    public SwitchableSignupSession(UserSignUpSession userSignUpSession, UserManager userManager) {
        session = userSignUpSession;
        this.userManager = userManager;
    }

    /**
     * Sends OTP
     * @return Future
     */
    @Override
    public Future<Void> sendOTP() {
        return session.sendOTP();
    }


    /**
     * Sets the password
     * @param password Password
     */
    @Override
    public void setPassword(String password) {
        session.setPassword(password);
        // The password is also kept here because signup() passes it to SwitchableUserContext,
        // which uses it to sign in again.
        this.password = password;
    }


    /**
     * Sets the region
     * @param region Region
     */
    @Override
    public void setRegion(String region) {
        session.setRegion(region);
    }

    /**
     * Sets the username
     * @param username Username
     * @return Completable future
     */
    @Override
    public CompletableFuture<Void> setUsername(String username) {
        // For example, " Alice " becomes "alice" before it is forwarded. A null username throws
        // NullPointerException here.
        return session.setUsername(username.trim().toLowerCase());
    }

    /**
     * Signs up the user
     * @return Completable future with the user context
     */
    @Override
    public CompletableFuture<UserContext> signup() {
        // If setPassword was never called, the new context is built with a null password.
        return session.signup().thenApply((context)-> new SwitchableUserContext(context, password, userManager));
    }

    /**
     * Verifies the OTP
     * @param pin OTP
     * @return Future
     */
    @Override
    public Future<Void> verifyOTP(int pin) {
        return session.verifyOTP(pin);
    }
}
