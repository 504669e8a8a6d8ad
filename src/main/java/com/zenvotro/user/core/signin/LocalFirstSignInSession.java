/*
 * Picks which underlying sign-in session to use for each username. setUsername asks
 * LocalFirstUserChecker whether the user is fully present locally, then opens a session from
 * offlineUserManager if so and from userManager if not, and forwards the username to it. All other
 * methods delegate to that chosen session, so setUsername must complete first.
 */
package com.zenvotro.user.core.signin;

import com.zenvotro.user.auth.context.AuthMode;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usermanager.UserManager;

import java.util.concurrent.CompletableFuture;

public class LocalFirstSignInSession implements UserSignInSession {
    private final UserManager userManager, offlineUserManager;
    private final LocalFirstUserChecker userChecker;
    /**
     * Null until setUsername finishes, so authMode, getUserType, setPassword or signin called
     * earlier throw NullPointerException; each setUsername replaces it.
     */
    private UserSignInSession currentSession;

    public LocalFirstSignInSession(UserManager userManager, LocalFirstUserChecker userChecker, UserManager offlineUserManager) {
        this.userManager=userManager;
        this.userChecker=userChecker;
        this.offlineUserManager=offlineUserManager;
    }

    @Override
    public AuthMode authMode() {
        return currentSession.authMode();
    }

    @Override
    public OrgUserType getUserType() {
        return currentSession.getUserType();
    }
    @Override
    public void setPassword(String password) {
        currentSession.setPassword(password);
    }


    @Override
    public CompletableFuture<Void> setUsername(String username) {
        return userChecker.check(username).thenCompose(b->{
            if(!b){
                // join blocks the thread running this callback until the manager's signIn
                // completes, and rethrows its failure as a CompletionException.
                currentSession=userManager.signIn().join();
            }else{
                currentSession=offlineUserManager.signIn().join();
            }
            return currentSession.setUsername(username);
        });
    }


    @Override
    public CompletableFuture<UserContext> signin() {
        return currentSession.signin();
    }
}
