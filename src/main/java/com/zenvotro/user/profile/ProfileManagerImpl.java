/*
 * Holds one Profile together with the client, converter and local updater it was created with, and
 * passes them to each handler it builds. updateProfile replaces the held profile and writes it
 * through the local updater only; the profile service is not called there.
 */
package com.zenvotro.user.profile;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.local.profile.LocalProfileUpdater;
import com.zenvotro.user.profile.pojos.Profile;
import com.zenvotro.user.profile.pojos.UserProfile;
import com.zenvotro.user.profile.rest.UserProfileClient;
import com.zenvotro.user.profile.utils.ProfileConverter;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ProfileManagerImpl implements ProfileManager {

    private final LocalProfileUpdater profileUpdater;
    private final Profile profile;
    private final AuthContext authContext;
    private final UserProfileClient userProfileClient;
    private final ProfileConverter converter;

    public ProfileManagerImpl(LocalProfileUpdater profileUpdater, Profile profile, AuthContext authContext, UserProfileClient userProfileClient, ProfileConverter converter) {
        this.profileUpdater = profileUpdater;
        this.profile = profile;
        this.authContext = authContext;
        this.userProfileClient = userProfileClient;
        this.converter = converter;
    }

    @Override
    public CompletableFuture<UserProfileHandler> getProfileHandler() {
        // supplyAsync runs on the common fork-join pool. Each call reads the current profile and
        // builds a new handler, so handlers from earlier calls keep their own converted state.
        return CompletableFuture.supplyAsync(() -> {
            var userProfile = profile.getUserProfile();
            return new UserProfileHandlerImpl(
                profileUpdater,
                authContext,
                userProfileClient,
                converter,
                userProfile
            );
        });
    }

    @Override
    public CompletableFuture<List<UserProfile>> search(String query) {
        // A new searcher, and with it a new client, is built on every call instead of reusing
        // userProfileClient.
        ProfileSearcher profileSearcher = new ProfileSearcher(authContext);
        return profileSearcher.search(query);
    }

    @Override
    public CompletableFuture<Void> updateProfile(UserProfile userProfile) {
        // The held profile is replaced before the local write starts, so it changes even if that
        // write later fails.
        this.profile.setUserProfile(userProfile);
        return profileUpdater.update(userProfile);
    }

}
