/*
 * Takes sign-in, sign-up, both password resets and default regions from a UserManagerInternal,
 * whose results are plain values, and wraps each in an already-completed future. Deletion,
 * licensing clients and the local manager are passed to a second UserManager instead.
 * Session-related work therefore always uses the fixed internal implementation, whatever the
 * second manager would do.
 */
package com.zenvotro.user.core.usermanager;

import com.zenvotro.passwordless.license.plan.PlanRetriever;
import com.zenvotro.passwordless.license.play.PlayPlanRetriever;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiator;
import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usermanager.internetbased.UserManagerInternal;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;
import com.zenvotro.user.local.LocalManager;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class LocalUserManager implements UserManager {

    /**
     * Source of the session-related operations; its methods return plain values, not futures.
     */
    private final UserManagerInternal userManagerInternal;
    private final UserManager userManager;

    public LocalUserManager(UserManagerInternal userManagerInternal, UserManager userManager) {
        this.userManagerInternal = userManagerInternal;
        this.userManager = userManager;
    }

    @Override
    public CompletableFuture<List<Region>> defaultRegions() {
        // The internal call runs on the caller's thread before the future is built. An exception
        // it throws therefore escapes this method directly instead of arriving as a failed future.
        // The reset, sign-in and sign-up methods below behave the same way.
        return CompletableFuture.completedFuture(userManagerInternal.defaultRegions());
    }

    @Override
    public CompletableFuture<Void> deleteLocally(UserContext userContext) {
        // Deletion, licensing and local-manager calls never reach the internal manager.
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
        return CompletableFuture.completedFuture(
                userManagerInternal.resetPassword(allowedContext)
        );
    }

    @Override
    public CompletableFuture<VaultUserPasswordReseter> resetVaultUserPassword(UserContext userContext) {
        return CompletableFuture.completedFuture(
                userManagerInternal.resetVaultUserPassword(userContext)
        );
    }

    @Override
    public CompletableFuture<UserSignInSession> signIn() {
        return CompletableFuture.completedFuture(userManagerInternal.signIn());
    }

    @Override
    public CompletableFuture<UserSignUpSession> signUp() {
        return CompletableFuture.completedFuture(userManagerInternal.signUp());
    }
}
