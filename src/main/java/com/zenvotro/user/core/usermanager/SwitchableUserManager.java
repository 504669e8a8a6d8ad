/*
 * Wraps the results of sign-in, sign-up and password reset from a primary manager in switchable
 * session or resetter objects. Each wrapper also holds a second manager, switchUserManager, which
 * is never called here and is only handed to the wrappers. The primary manager does the actual
 * work for those calls and serves every other call. Vault password reset is returned unwrapped.
 */
package com.zenvotro.user.core.usermanager;

import com.zenvotro.passwordless.license.plan.PlanRetriever;
import com.zenvotro.passwordless.license.play.PlayPlanRetriever;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiator;
import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.core.resetpassword.SwitchablePasswordResetter;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.signin.SwitchableSigninSession;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signup.SwitchableSignupSession;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;
import com.zenvotro.user.local.LocalManager;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SwitchableUserManager implements UserManager {

    private final UserManager userManager;

    /**
     * Every wrapper created by this instance receives this same reference.
     */
    private final UserManager switchUserManager;

    public SwitchableUserManager(UserManager userManager, UserManager switchUserManager) {
        this.userManager = userManager;
        this.switchUserManager = switchUserManager;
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
        // Wrapping happens in thenApply, so it occurs only when the primary reset future succeeds.
        // A failure passes through without a wrapper.
        return userManager.resetPassword(allowedContext)
                .thenApply(
                        resetter -> new SwitchablePasswordResetter(resetter, switchUserManager)
                );
    }

    @Override
    public CompletableFuture<VaultUserPasswordReseter> resetVaultUserPassword(UserContext userContext) {
        // Vault resets are not wrapped, so the returned resetter carries no link to
        // switchUserManager.
        return userManager.resetVaultUserPassword(userContext);
    }

    @Override
    public CompletableFuture<UserSignInSession> signIn() {
        return userManager.signIn()
                .thenApply(
                        session -> new SwitchableSigninSession(session, switchUserManager)
                );
    }

    @Override
    public CompletableFuture<UserSignUpSession> signUp() {
        // Same pattern as signIn: the primary session is created first, then the wrapper pairs it
        // with switchUserManager.
        return userManager.signUp()
                .thenApply(
                        session -> new SwitchableSignupSession(session, switchUserManager)
                );
    }
}
