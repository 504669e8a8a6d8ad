/*
 * Decoded body of the get call, adding the returned profile to the common result fields.
 */
package com.zenvotro.user.profile.rest;

import com.zenvotro.restclient.common.Result;
import com.zenvotro.user.profile.pojos.UserProfileImpl;

public class UserProfileResult extends Result {
    private UserProfileImpl userProfileInfo;

    public UserProfileImpl getUserProfileInfo() {
        return userProfileInfo;
    }

    public void setUserProfileInfo(UserProfileImpl userProfileInfo) {
        this.userProfileInfo = userProfileInfo;
    }
}
