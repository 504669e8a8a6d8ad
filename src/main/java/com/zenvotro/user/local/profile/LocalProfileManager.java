/*
 * Offline profile manager that builds handlers from the locally stored profile. getProfileHandler
 * asks the retriever for the current user's decrypted profile and wraps it in a
 * LocalProfileHandler, together with the auth context and credential key given here. search and
 * updateProfile throw OfflineModeException at once.
 */
package com.zenvotro.user.local.profile;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.local.OfflineModeException;
import com.zenvotro.user.profile.ProfileManager;
import com.zenvotro.user.profile.UserProfileHandler;
import com.zenvotro.user.profile.pojos.UserProfile;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class LocalProfileManager implements ProfileManager {

    private final LocalProfileRetriever localProfileRetriever;
    private final byte[] credentialKey;
    private final AuthContext authContext;

    public LocalProfileManager(
        AuthContext authContext,
        LocalProfileRetriever localProfileRetriever, 
        byte[] credentialKey){
        this.authContext = authContext;
        this.localProfileRetriever = localProfileRetriever;
        this.credentialKey = credentialKey;
    }

    @Override
    public CompletableFuture<UserProfileHandler> getProfileHandler() {
        // Retrieval failures pass through the returned future, and a handler is created only after
        // the profile has loaded.
        return localProfileRetriever.get().thenApply(userProfile -> {
            return new LocalProfileHandler(authContext, userProfile, credentialKey);
        }); 
    }

    @Override
    public CompletableFuture<List<UserProfile>> search(String queryString) {
        throw new OfflineModeException();
    }

    @Override
    public CompletableFuture<Void> updateProfile(UserProfile userProfile) {
        throw new OfflineModeException();
    }

}
