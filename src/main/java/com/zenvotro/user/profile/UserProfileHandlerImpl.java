/*
 * Keeps two private-profile copies converted from the same input: initial as the last saved state,
 * and userProfile as the working copy that every update setter writes to. save converts the
 * working copy back with the shared converter and sends it as an update. On success, initial is
 * brought in line with the working copy and written locally; reset copies the other way. The
 * getters return the live instances, so changes made to them bypass the setters but still reach
 * save.
 */
package com.zenvotro.user.profile;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.local.profile.LocalProfileUpdater;
import com.zenvotro.user.profile.exceptions.ProfileException;
import com.zenvotro.user.profile.pojos.PrivateUserProfile;
import com.zenvotro.user.profile.pojos.PrivateUserProfileImpl;
import com.zenvotro.user.profile.pojos.UserProfile;
import com.zenvotro.user.profile.pojos.UserProfileImpl;
import com.zenvotro.user.profile.rest.UserProfileClient;
import com.zenvotro.user.profile.rest.UserProfileInput;
import com.zenvotro.user.profile.utils.ProfileCloner;
import com.zenvotro.user.profile.utils.ProfileConverter;
import com.zenvotro.user.profile.utils.ProfileUtils;

import java.util.concurrent.CompletableFuture;

public class UserProfileHandlerImpl implements UserProfileHandler {

    /**
     * Both fields are assigned only in init; later changes go through the cloner, so references
     * handed out by the getters keep pointing at the current state.
     */
    private PrivateUserProfileImpl initial;
    private PrivateUserProfileImpl userProfile;
    private final ProfileUtils profileUtils = new ProfileUtils();
    private final ProfileCloner cloner = new ProfileCloner();
    private final LocalProfileUpdater localProfileUpdater;
    /**
     * Only the org id is kept from the AuthContext, and it is attached to every update input.
     */
    private final String orgId;
    private final UserProfileClient profileClient;
    private final ProfileConverter converter;

    public UserProfileHandlerImpl(LocalProfileUpdater localProfileUpdater, AuthContext authContext, UserProfileClient profileClient, ProfileConverter converter, UserProfile userProfile) {
        this.localProfileUpdater = localProfileUpdater;
        this.orgId = authContext.orgId();
        this.profileClient = profileClient;
        this.converter = converter;
        init(userProfile);
    }

    private void init(UserProfile userProfile) {
        // Separate instances so that edits can be reset to the saved state
        this.initial = converter.convertToPrivateProfile(userProfile);
        this.userProfile = converter.convertToPrivateProfile(userProfile);
    }

    private CompletableFuture<Void> update() {
        // The working copy is converted back to UserProfileImpl form when save is called, so edits
        // made after this point are not part of this request.
        UserProfileImpl userProfile = converter.convertToUserProfile(this.userProfile);
        UserProfileInput input = profileUtils.getProfileInput(userProfile, orgId);
        CompletableFuture<Result> resultFuture = profileClient.update(input);
        // The local write is chained after the server step, so it is skipped when the update
        // fails.
        return resultFuture.thenAccept(result -> {
            // A ProfileUtils check and a non-zero error code both stop the chain before initial is
            // touched.
            profileUtils.validateNotExists(result);
            if (result.getErrorCode() != 0) {
                throw new ProfileException("Profile Update Failed", result.getErrorMessage());
            }
            // The cloner gets the working copy first and initial second, the reverse of reset, so
            // the saved state follows what was just sent.
            cloner.clone(this.userProfile, initial);
        }).thenAccept(u -> localProfileUpdater.update(initial));
    }

    @Override
    public PrivateUserProfile getInitialProfile() {
        return this.initial;
    }

    @Override
    public PrivateUserProfile getUserProfile() {
        return this.userProfile;
    }

    @Override
    public void reset() {
        // Edits made since the last successful save are overwritten from initial; nothing is sent
        // to the service.
        cloner.clone(this.initial, this.userProfile);
    }

    @Override
    public CompletableFuture<Void> save() {
        return update();
    }

    @Override
    public void updateEmailVisibility(boolean emailVisibility) {
        // Each setter changes only the working copy; nothing is sent until save.
        this.userProfile.setEmailIdVisible(emailVisibility);
    }

    @Override
    public void updateFirstName(String firstName) {
        this.userProfile.setFirstName(firstName);
    }

    @Override
    public void updateFriendlyId(String friendlyId) {
        this.userProfile.setFriendlyId(friendlyId);
    }

    @Override
    public void updateLastName(String lastName) {
        this.userProfile.setLastName(lastName);
    }

    @Override
    public void updateNameVisibility(boolean nameVisibility) {
        this.userProfile.setNameVisible(nameVisibility);
    }

    @Override
    public void updatePictureVisibility(boolean pictureVisibility) {
        this.userProfile.setPictureVisible(pictureVisibility);
    }

    @Override
    public void updateProfilePicture(String profilePicture) {
        this.userProfile.setProfilePicture(profilePicture);
    }

}
