/*
 * Builds the public profile by copying only what the visibility flags allow.
 */
package com.zenvotro.user.profile.utils;

import com.zenvotro.user.profile.pojos.PrivateUserProfile;
import com.zenvotro.user.profile.pojos.UserProfileImpl;

public class PublicProfileExtractor {
    public UserProfileImpl extract(PrivateUserProfile profile) {
        UserProfileImpl impl = new UserProfileImpl();
        // The name flag gates first and last name together. Fields that are not copied stay null
        // in the new object.
        if (profile.isNameVisible()) {
            impl.setFirstName(profile.getFirstName());
            impl.setLastName(profile.getLastName());
        }
        if (profile.isEmailVisible()) {
            impl.setEmailId(profile.getEmailId());
        }
        if (profile.isPictureVisible()) {
            impl.setProfilePicture(profile.getProfilePicture());
        }
        // User id and friendly id are copied regardless of flags. profileBytes is never copied, so
        // the converter can fill it with the encrypted copy.
        impl.setUserId(profile.getUserId());
        impl.setFriendlyId(profile.getFriendlyId());
        return impl;
    }
}
