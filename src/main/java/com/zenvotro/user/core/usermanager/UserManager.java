package com.zenvotro.user.core.usermanager;

import com.zenvotro.passwordless.license.plan.PlanRetriever;
import com.zenvotro.passwordless.license.play.PlayPlanRetriever;
import com.zenvotro.passwordless.license.purchase.PurchaseInitiator;
import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.core.resetpassword.UserPasswordResetter;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.signup.UserSignUpSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.vaultauth.VaultUserPasswordReseter;
import com.zenvotro.user.local.LocalManager;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Common contract for every layer. Each implementation here wraps or delegates to another
 * UserManager.
 */
public interface UserManager {

    /**
     * Asynchronous because some implementations check connectivity first.
     */
    CompletableFuture<List<Region>> defaultRegions();

    /**
     * Deletes the user's local data.
     *
     * @param userContext UserContext to delete
     * @return future that completes when the deletion is done
     */
    CompletableFuture<Void> deleteLocally(UserContext userContext);

    /**
     * Deletes the user.
     * @param userContext UserContext to delete
     * @return future that completes when the deletion is done
     * */
    CompletableFuture<Void> deleteUser(UserContext userContext);

    /**
     * The licensing getters are synchronous and depend only on the given user context.
     */
    PlanRetriever getPlanRetriever(UserContext userContext);

    PlayPlanRetriever getPlayPlanRetriever(UserContext userContext);

    PurchaseInitiator getPurchaseInitiator(UserContext userContext);

    // Returns local manager to manage local keys
    LocalManager localManager();

    CompletableFuture<UserPasswordResetter> resetPassword(UserContext allowedContext);

    CompletableFuture<VaultUserPasswordReseter> resetVaultUserPassword(UserContext userContext);

    /**
     * Takes no user argument. The returned session carries the sign-in steps.
     */
    CompletableFuture<UserSignInSession> signIn();

    CompletableFuture<UserSignUpSession> signUp();

}
