/*
 * Search reply bean extending Result; Jackson fills the list through the setter, and the list
 * stays null when the reply carries no userProfiles property.
 */
package com.zenvotro.user.profile.rest;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zenvotro.restclient.common.Result;
import com.zenvotro.user.profile.pojos.UserProfile;
import com.zenvotro.user.profile.pojos.UserProfileImpl;

import java.util.List;

/**
 * Reply to search: {"userProfiles": [...]}.
 */
public class UserProfileCollectionResult extends Result {

    /**
     * Each list element is built as UserProfileImpl, which gives Jackson a concrete class for the
     * declared UserProfile elements.
     */
    @JsonDeserialize(contentAs = UserProfileImpl.class)
    private List<UserProfile> userProfiles;

    public List<UserProfile> getUserProfiles() {
        return userProfiles;
    }

    public void setUserProfiles(List<UserProfile> userProfiles) {
        this.userProfiles = userProfiles;
    }
}
