/*
 * Wraps another sign-in session so that a device already holding a local user accepts only that
 * user. setUsername first fetches the first stored username. If one exists and differs, it fails
 * with UserMismatchException carrying the stored name. Otherwise, the username passes through to
 * the wrapped session. Every other call delegates unchanged.
 */
package com.zenvotro.user.core.signin;

import com.zenvotro.user.auth.context.AuthMode;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.local.salt.LocalUserRetriever;

import java.util.concurrent.CompletableFuture;

public class SingleUserSigninSession implements UserSignInSession{
    private final UserSignInSession userSignInSession;
    private final LocalUserRetriever localUserRetriever;

    public SingleUserSigninSession(UserSignInSession userSignInSession, LocalUserRetriever localUserRetriever) {
        this.userSignInSession=userSignInSession;
        this.localUserRetriever=localUserRetriever;
    }

    @Override
    public AuthMode authMode() {
      return userSignInSession.authMode();
    }

    @Override
    public OrgUserType getUserType() {
        return userSignInSession.getUserType();
    }

    @Override
    public void setPassword(String password) {
        userSignInSession.setPassword(password);
    }

    @Override
    public CompletableFuture<Void> setUsername(String username) {
        return localUserRetriever.getFirst().thenCompose(existingUsername->{
            // A null from getFirst means no local user, so any username is accepted.
            if(existingUsername==null){
                // no user exists
                return userSignInSession.setUsername(username);
            }else{
                // a local user already exists
                if(!username.equals(existingUsername)){
                    // On mismatch, the wrapped session's setUsername is never called.
                    return CompletableFuture.failedFuture(new UserMismatchException(existingUsername));
                }else{
                    return userSignInSession.setUsername(username);
                }
            }
        });
    }

    @Override
    public CompletableFuture<UserContext> signin() {
        return userSignInSession.signin();
    }
}
