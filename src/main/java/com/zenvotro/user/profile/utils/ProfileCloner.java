package com.zenvotro.user.profile.utils;

import com.zenvotro.user.profile.pojos.UserProfile;
import com.zenvotro.user.profile.pojos.UserProfileImpl;

/**
 * Copies all seven UserProfile fields onto an existing UserProfileImpl and returns nothing.
 * Visibility flags are outside UserProfile and are never carried over.
 */
public class ProfileCloner {
    public void clone(UserProfile profile, UserProfileImpl impl) {
        impl.setFirstName(profile.getFirstName());
        impl.setLastName(profile.getLastName());
        impl.setEmailId(profile.getEmailId());
        impl.setFriendlyId(profile.getFriendlyId());
        impl.setProfileBytes(profile.getProfileBytes());
        impl.setProfilePicture(profile.getProfilePicture());
        impl.setUserId(profile.getUserId());
    }
}
