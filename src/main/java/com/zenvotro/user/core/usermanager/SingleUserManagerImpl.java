/*
 * Enforces single-user mode on top of another UserManager. Sign-up is refused once any local user
 * exists. Every sign-in session is wrapped in a SingleUserSigninSession that shares this manager's
 * LocalUserRetriever. All other operations pass through unchanged.
 */
package com.zenvotro.user.core.usermanager;

import com.zenvotro.passwordless.license.plan.PlanRetriever;
import com.zenvotro.passwordless.license.play.PlayPlanRetriever;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiator;
import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.signin.SingleUserSigninSession;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;
import com.zenvotro.user.local.LocalManager;
import com.zenvotro.user.local.salt.LocalUserRetriever;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class SingleUserManagerImpl implements UserManager {
    /**
     * Built from the connection manager passed in. It serves both the sign-up check and every
     * wrapped sign-in session.
     */
    private final LocalUserRetriever localUserRetriever;
    private final UserManager userManager;
    public SingleUserManagerImpl(UserManager userManager, ConnectionManager connectionManager){
        this.localUserRetriever = new LocalUserRetriever(connectionManager);
        this.userManager = userManager;
    }
    @Override
    public CompletableFuture<List<Region>> defaultRegions() {
        return userManager.defaultRegions();
    }

    @Override
    public CompletableFuture<Void> deleteLocally(UserContext userContext) {
        return userManager.deleteLocally(userContext);
    }

    @Override
    public CompletableFuture<Void> deleteUser(UserContext userContext) {
        return userManager.deleteUser(userContext);
    }

    @Override
    public PlanRetriever getPlanRetriever(UserContext userContext) {
        return userManager.getPlanRetriever(userContext);
    }

    @Override
    public PlayPlanRetriever getPlayPlanRetriever(UserContext userContext) {
        return userManager.getPlayPlanRetriever(userContext);
    }

    @Override
    public PurchaseInitiator getPurchaseInitiator(UserContext userContext) {
        return userManager.getPurchaseInitiator(userContext);
    }

    @Override
    public LocalManager localManager() {
        return userManager.localManager();
    }

    @Override
    public CompletableFuture<UserPasswordResetter> resetPassword(UserContext allowedContext) {
        return userManager.resetPassword(allowedContext);
    }

    @Override
    public CompletableFuture<VaultUserPasswordReseter> resetVaultUserPassword(UserContext userContext) {
        return userManager.resetVaultUserPassword(userContext);
    }

    @Override
    public CompletableFuture<UserSignInSession> signIn() {
        // The inner sign-in runs first, and wrapping happens only if it succeeds. A failed inner
        // future fails this one unchanged.
        return userManager.signIn()
                .thenApply(
                        session -> new SingleUserSigninSession(session, localUserRetriever)
                );
    }

    @Override
    public CompletableFuture<UserSignUpSession> signUp() {
        // The local-user lookup completes before the inner signUp is called, so a refused sign-up
        // never starts a session. For example, with no stored user getFirst yields null and the
        // call falls through to userManager.signUp(). With one stored user, the result is a failed
        // future carrying UserModeException.
        return localUserRetriever.getFirst()
                .thenCompose(
                        s -> {
                            // Any non-null first entry counts as an existing account; only null
                            // lets sign-up continue.
                            if(s != null)
                                return CompletableFuture.failedFuture(
                                        new UserModeException(
                                                "Multiple accounts cannot be added in single user mode"
                                        )
                                );
                            return userManager.signUp();
                        }
                );
    }
}
