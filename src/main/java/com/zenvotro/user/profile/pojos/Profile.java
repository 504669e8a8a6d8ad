/*
 * Single mutable slot: the constructor sets the first UserProfile and setUserProfile swaps it, so
 * every holder of the same Profile sees the replacement.
 */
package com.zenvotro.user.profile.pojos;

/**
 * Holds the current user profile; ProfileManagerImpl replaces it after an update.
 */
public class Profile {

    private UserProfile userProfile;

    public Profile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
