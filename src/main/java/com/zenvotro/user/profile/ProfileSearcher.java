/*
 * Runs a text search for user profiles against the profile service on behalf of the signed-in user
 * and returns the matching list.
 */
package com.zenvotro.user.profile;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.profile.exceptions.ProfileException;
import com.zenvotro.user.profile.pojos.UserProfile;
import com.zenvotro.user.profile.rest.UserProfileClient;
import com.zenvotro.user.profile.rest.UserProfileClientOK;
import com.zenvotro.user.profile.rest.UserProfileCollectionResult;
import com.zenvotro.user.profile.utils.ProfileUtils;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ProfileSearcher {

    private final ProfileUtils profileUtils = new ProfileUtils();
    private final AuthContext authContext;
    private final UserProfileClient profileClient;

    public ProfileSearcher(AuthContext authContext) {
        this.authContext = authContext;
        this.profileClient = new UserProfileClientOK(authContext.getBaseURL("vault-user"), authContext.getToken());
    }

    public CompletableFuture<List<UserProfile>> search(String query) {
        // Only the caller's user id and the raw query are sent. The org id is not part of a
        // search, unlike get, insert and delete.
        CompletableFuture<UserProfileCollectionResult> resultFuture = profileClient.search(authContext.getUserId(), query);
        return resultFuture.thenApply(result -> {
            // A non-zero error code fails the future with a ProfileException. Otherwise the list
            // from the result is returned as is, with no converter applied.
            profileUtils.validateNotExists(result);
            if (result.getErrorCode() != 0) {
                throw new ProfileException("Profile Search Failed", result.getErrorMessage());
            }
            return result.getUserProfiles();
        });
    }

}
