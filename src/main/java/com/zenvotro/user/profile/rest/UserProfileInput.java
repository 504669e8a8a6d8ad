/*
 * Request body for insert and update, pairing an org id with the profile to store.
 */
package com.zenvotro.user.profile.rest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvotro.user.profile.pojos.UserProfileImpl;

public class UserProfileInput {

    @JsonProperty("orgId")
    private String orgId;
    /**
     * The profile is nested under "userProfileInfo", the same key UserProfileResult uses when
     * reading a profile back.
     */
    @JsonProperty("userProfileInfo")
    private UserProfileImpl userProfile;

    public String getOrgId() {
        return orgId;
    }

    public UserProfileImpl getUserProfile() {
        return userProfile;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserProfile(UserProfileImpl userProfile) {
        this.userProfile = userProfile;
    }
}
