/*
 * Reloads the user's profile from the profile service and writes it into local storage. Keys, auth
 * and platform dependencies all come from the UserContext. The chain fetches a manager, asks it
 * for a handler, then saves the handler's initial profile locally; a failure at any step fails the
 * returned future.
 */
package com.zenvotro.user.profile;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.local.profile.LocalProfileUpdater;
import com.zenvotro.user.profile.pojos.PrivateUserProfile;

import java.util.concurrent.CompletableFuture;

public class ProfileRefresher {

    public static CompletableFuture<Void> refresh(UserContext userContext) {
        byte[] credentialKey = userContext.keyManager().getKey().getCredentialKey();
        AuthContext authContext = userContext.authContext();
        ProfileRetriever profileRetriever = new ProfileRetriever(userContext.platformDependencies(), authContext, credentialKey);
        // This local updater is separate from the one the retriever builds inside the manager, but
        // it uses the same connection manager and auth context.
        LocalProfileUpdater localProfileUpdater = new LocalProfileUpdater(userContext.platformDependencies().getConnectionManager(), authContext);
        CompletableFuture<ProfileManager> profileManagerFuture = profileRetriever.getProfile();
        return profileManagerFuture.thenCompose(profileManager -> {
            CompletableFuture<UserProfileHandler> userProfileHandlerFuture = profileManager.getProfileHandler();
            return userProfileHandlerFuture.thenCompose(userProfileHandler -> {
                // The initial profile is the freshly converted copy, with no edits applied yet.
                PrivateUserProfile userProfile = userProfileHandler.getInitialProfile();
                return localProfileUpdater.update(userProfile);
            });
        });
    }

}
