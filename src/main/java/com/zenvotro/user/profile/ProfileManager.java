/*
 * Entry point for working with one loaded profile: getting an editing handler, searching other
 * profiles by query text, and replacing the held profile.
 */
package com.zenvotro.user.profile;

import com.zenvotro.user.profile.pojos.UserProfile;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface ProfileManager {

    CompletableFuture<UserProfileHandler> getProfileHandler();

    CompletableFuture<List<UserProfile>> search(String query);

    CompletableFuture<Void> updateProfile(UserProfile userProfile);

}
