/*
 * Passes every operation to the main manager except sign-in. For sign-in it returns a
 * LocalFirstSignInSession that holds the main manager, a user checker on the local connection, and
 * a second manager. The returned future is already complete, and the sign-in steps themselves are
 * left to that session.
 */
package com.zenvotro.user.core.usermanager;

import com.zenvotro.passwordless.license.plan.PlanRetriever;
import com.zenvotro.passwordless.license.play.PlayPlanRetriever;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiator;
import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.signin.LocalFirstSignInSession;
import com.zenvotro.user.core.signin.LocalFirstUserChecker;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;
import com.zenvotro.user.local.LocalManager;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class LocalFirstUserManager implements UserManager {
    private final UserManager userManager;
    /**
     * Built once from the platform connection manager and shared by every session this manager
     * creates.
     */
    private final LocalFirstUserChecker userChecker;
    /**
     * Used only for sign-in sessions; no other method here touches it.
     */
    private final UserManager offlineUserManager;

    public LocalFirstUserManager(PlatformDependencies dependencies, UserManager userManager, UserManager offlineUserManager) {
        this.userManager = userManager;
        this.userChecker = new LocalFirstUserChecker(dependencies.getConnectionManager());
        this.offlineUserManager = offlineUserManager;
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
        // Unlike the other methods, this does not call userManager.signIn(). No connectivity check
        // or remote work happens at this point.
        return CompletableFuture.completedFuture(
                new LocalFirstSignInSession(userManager, userChecker, offlineUserManager));
    }

    @Override
    public CompletableFuture<UserSignUpSession> signUp() {
        // Sign-up goes straight to the main manager, so the local-first path applies only to
        // sign-in.
        return userManager.signUp();
    }
}
