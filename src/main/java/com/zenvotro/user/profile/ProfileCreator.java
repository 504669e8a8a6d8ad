/*
 * Builds a default profile for the signed-in user, sends it to the profile service as an insert,
 * and on success returns a ProfileManager wrapping that same profile. The credential key passed to
 * the constructor goes into a ProfileConverter, which createProfile uses. The returned manager
 * shares that converter and the client.
 */
package com.zenvotro.user.profile;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.local.profile.LocalProfileUpdater;
import com.zenvotro.user.profile.exceptions.ProfileException;
import com.zenvotro.user.profile.pojos.PrivateUserProfileImpl;
import com.zenvotro.user.profile.pojos.Profile;
import com.zenvotro.user.profile.pojos.UserProfileImpl;
import com.zenvotro.user.profile.rest.UserProfileClient;
import com.zenvotro.user.profile.rest.UserProfileClientOK;
import com.zenvotro.user.profile.rest.UserProfileInput;
import com.zenvotro.user.profile.utils.ProfileConverter;
import com.zenvotro.user.profile.utils.ProfileUtils;

import java.util.concurrent.CompletableFuture;

public class ProfileCreator {

    private final ProfileUtils profileUtils = new ProfileUtils();
    private final PlatformDependencies platformDependencies;
    private final AuthContext authContext;
    private final UserProfileClient profileClient;
    private final ProfileConverter converter;

    public ProfileCreator(PlatformDependencies platformDependencies, AuthContext authContext, byte[] credentialKey) {
        this.platformDependencies = platformDependencies;
        this.authContext = authContext;
        // The client is bound to the base URL looked up under "vault-user" and to the token read
        // once here. The same client instance is later handed to the manager.
        this.profileClient = new UserProfileClientOK(authContext.getBaseURL("vault-user"), authContext.getToken());
        this.converter = new ProfileConverter(credentialKey);
    }

    /**
     * Starts from a private profile where only the email is visible, with both email and user id
     * set to the auth user id. The converter then turns it into the UserProfileImpl form that both
     * the insert input and the Profile wrapper take; name and picture stay unset.
     */
    private UserProfileImpl createProfile() {
        PrivateUserProfileImpl userProfile = new PrivateUserProfileImpl();
        userProfile.setNameVisible(false);
        userProfile.setEmailIdVisible(true);
        userProfile.setPictureVisible(false);
        userProfile.setEmailId(authContext.getUserId());
        userProfile.setUserId(authContext.getUserId());
        return converter.convertToUserProfile(userProfile);
    }

    public CompletableFuture<ProfileManager> create() {
        UserProfileImpl userProfile = createProfile();
        UserProfileInput input = profileUtils.getProfileInput(userProfile, authContext.orgId());
        CompletableFuture<Result> resultFuture = profileClient.insert(input);
        return resultFuture.thenApply(result -> {
            // Both ProfileUtils checks run on the result before the error code is looked at. A
            // non-zero code then fails the returned future with a ProfileException carrying the
            // server's message.
            profileUtils.validateExists(result);
            profileUtils.validateNotExists(result);
            if (result.getErrorCode() != 0) {
                throw new ProfileException("Profile Insert Failed", result.getErrorMessage());
            }
            // The local updater is built only after a successful insert. The manager wraps the
            // locally built userProfile, not anything returned by the service.
            LocalProfileUpdater profileUpdater = new LocalProfileUpdater(platformDependencies.getConnectionManager(), authContext);
            return new ProfileManagerImpl(profileUpdater, new Profile(userProfile), authContext, profileClient, converter);
        });
    }

}
