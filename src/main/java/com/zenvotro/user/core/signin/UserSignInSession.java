/*
 * Contract for one sign-in attempt. Callers supply a username (asynchronously) and a password,
 * then call signin to obtain a UserContext. authMode and getUserType describe the session.
 */
package com.zenvotro.user.core.signin;

import com.zenvotro.user.auth.context.AuthMode;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.core.usercontext.UserContext;

import java.util.concurrent.CompletableFuture;

public interface UserSignInSession {
    AuthMode authMode();
    OrgUserType getUserType();
    void setPassword(String password);
    CompletableFuture<Void> setUsername(String username);
    CompletableFuture<UserContext> signin();

}
