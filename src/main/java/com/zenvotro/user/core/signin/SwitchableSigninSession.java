/*
 * Decorates a sign-in session so that usernames are normalised before they are passed on. The
 * resulting UserContext is wrapped in a SwitchableUserContext that carries the password and the
 * user manager.
 */
package com.zenvotro.user.core.signin;

import com.zenvotro.user.auth.context.AuthMode;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.core.usercontext.SwitchableUserContext;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usermanager.UserManager;

import java.util.concurrent.CompletableFuture;

public class SwitchableSigninSession implements UserSignInSession {
    private final UserSignInSession userSignInSession;
    private final UserManager userManager;
    /**
     * Remembered copy of the last password set; stays null if setPassword was never called, and
     * that null is then handed to SwitchableUserContext.
     */
    private String password;

    public SwitchableSigninSession(UserSignInSession userSignInSession, UserManager userManager) {
        this.userSignInSession=userSignInSession;
        this.userManager=userManager;
    }

    @Override
    public AuthMode  authMode() {
        return userSignInSession.authMode();
    }

    @Override
    public OrgUserType getUserType() {
        return userSignInSession.getUserType();
    }

    @Override
    public void setPassword(String password) {
        userSignInSession.setPassword(password);
        this.password=password;
    }

    @Override
    public CompletableFuture<Void> setUsername(String username) {
        // For example, "  Bob " becomes "bob". toLowerCase uses the default locale, and a null
        // username throws before any future is returned.
        return userSignInSession.setUsername(username.trim().toLowerCase());
    }

    @Override
    public CompletableFuture<UserContext> signin() {
        // password is read when the wrapped sign-in completes, not when signin is called.
        return userSignInSession.signin().thenApply(context-> new SwitchableUserContext(context, password, userManager));
    }
}
