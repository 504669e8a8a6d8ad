/*
 * Edits one private profile in memory through setters and keeps the last saved state alongside it.
 * save pushes the edits.
 */
package com.zenvotro.user.profile;

import com.zenvotro.user.profile.pojos.PrivateUserProfile;

import java.util.concurrent.CompletableFuture;

public interface UserProfileHandler {

    void updateEmailVisibility(boolean visible);

    void updateFirstName(String firstName);

    void updateFriendlyId(String friendlyId);

    void updateLastName(String lastName);

    void updateNameVisibility(boolean visible);

    void updatePictureVisibility(boolean visible);

    void updateProfilePicture(String encodedImage);

    PrivateUserProfile getInitialProfile();

    PrivateUserProfile getUserProfile();

    /**
     * Throws away unsaved edits by returning the working profile to the saved state.
     */
    void reset();

    CompletableFuture<Void> save();

}
