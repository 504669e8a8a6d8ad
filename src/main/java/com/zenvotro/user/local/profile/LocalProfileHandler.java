/*
 * Read-only offline profile handler. It converts the given profile once, in the constructor, into
 * a private profile, using a converter built from the credential key, and hands that same object
 * back from both getters. Reset, save and every update method throw OfflineModeException, so
 * callers must catch it or check for offline mode before trying to edit.
 */
package com.zenvotro.user.local.profile;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.local.OfflineModeException;
import com.zenvotro.user.profile.UserProfileHandler;
import com.zenvotro.user.profile.pojos.PrivateUserProfile;
import com.zenvotro.user.profile.pojos.PrivateUserProfileImpl;
import com.zenvotro.user.profile.pojos.UserProfile;
import com.zenvotro.user.profile.utils.ProfileConverter;

import java.util.concurrent.CompletableFuture;

public class LocalProfileHandler implements UserProfileHandler {
    /**
     * Both getUserProfile and getInitialProfile return this one instance, so the current profile
     * and the initial profile are always the same object.
     */
    private final PrivateUserProfileImpl userProfile;
    private final ProfileConverter converter;

    public LocalProfileHandler(AuthContext context, UserProfile userProfile, byte[] credentialKey){
        this.converter = new ProfileConverter(credentialKey);
        // Conversion is eager, so an exception thrown while converting comes out of the
        // constructor rather than out of a getter.
        this.userProfile = converter.convertToPrivateProfile(userProfile);
    }

    @Override
    public void reset() {
        throw new OfflineModeException();
    }

    @Override
    public PrivateUserProfile getUserProfile() {
        return userProfile;
    }

    @Override
    public PrivateUserProfile getInitialProfile() {
        return userProfile;
    }

    @Override
    public CompletableFuture<Void> save() {
        throw new OfflineModeException();
    }

    @Override
    public void updateFirstName(String newFirstName) {
        throw new OfflineModeException();
    }

    @Override
    public void updateLastName(String newLastName) {
        throw new OfflineModeException();
    }

    @Override
    public void updateProfilePicture(String url) {
        throw new OfflineModeException();
    }

    @Override
    public void updateNameVisibility(boolean showName) {
        throw new OfflineModeException();
    }

    @Override
    public void updatePictureVisibility(boolean showPicture) {
        throw new OfflineModeException();
    }

    @Override
    public void updateEmailVisibility(boolean showEmail) {
        throw new OfflineModeException();
    }

    @Override
    public void updateFriendlyId(String friendlyId) {
        throw new OfflineModeException();
    }

    private CompletableFuture<Void> update() {
        throw new OfflineModeException();
    }
}
