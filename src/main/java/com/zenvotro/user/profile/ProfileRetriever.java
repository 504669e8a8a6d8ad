/*
 * Fetches the signed-in user's profile from the profile service by user id and org id and wraps it
 * in a ProfileManager. The constructor captures the client and the converter built from the
 * credential key. Each getProfile call builds a fresh local updater and manager that share those
 * two.
 */
package com.zenvotro.user.profile;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.local.profile.LocalProfileUpdater;
import com.zenvotro.user.profile.exceptions.ProfileException;
import com.zenvotro.user.profile.pojos.Profile;
import com.zenvotro.user.profile.rest.UserProfileClient;
import com.zenvotro.user.profile.rest.UserProfileClientOK;
import com.zenvotro.user.profile.rest.UserProfileResult;
import com.zenvotro.user.profile.utils.ProfileConverter;
import com.zenvotro.user.profile.utils.ProfileUtils;

import java.util.concurrent.CompletableFuture;

public class ProfileRetriever {

    private final ProfileUtils profileUtils = new ProfileUtils();
    private final PlatformDependencies platformDependencies;
    private final AuthContext authContext;
    private final UserProfileClient profileClient;
    private final ProfileConverter converter;

    public ProfileRetriever(PlatformDependencies platformDependencies, AuthContext authContext, byte[] credentialKey) {
        this.platformDependencies = platformDependencies;
        this.authContext = authContext;
        this.profileClient = new UserProfileClientOK(authContext.getBaseURL("vault-user"), authContext.getToken());
        this.converter = new ProfileConverter(credentialKey);
    }

    public CompletableFuture<ProfileManager> getProfile() {
        // The request is issued immediately; the mapping below runs only when the response
        // arrives.
        CompletableFuture<UserProfileResult> resultFuture = profileClient.get(authContext.getUserId(), authContext.orgId());
        return resultFuture.thenApply(result -> {
            // The ProfileUtils check runs first. A non-zero error code then fails the future with
            // a ProfileException, so a manager is built only from a result reporting zero.
            profileUtils.validateNotExists(result);
            if (result.getErrorCode() != 0) {
                throw new ProfileException("Profile Retrieval Failed", result.getErrorMessage());
            }
            LocalProfileUpdater profileUpdater = new LocalProfileUpdater(platformDependencies.getConnectionManager(), authContext);
            // Unlike creation, which wraps the locally built profile, the manager here wraps the
            // profile info returned by the service.
            return new ProfileManagerImpl(
                profileUpdater,
                new Profile(result.getUserProfileInfo()),
                authContext,
                profileClient,
                converter
            );
        });
    }

}
