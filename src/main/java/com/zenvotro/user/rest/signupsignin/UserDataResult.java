/*
 * Result subtype decoded by getSalt and getNewSalt, pairing an organization id with the user's
 * data.
 */
package com.zenvotro.user.rest.signupsignin;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvotro.restclient.common.Result;

/**
 * Provide UserDataResult to be used by the UserSignUpSignIn feature
 */
public class UserDataResult extends Result {

    String orgId;
    UserData userData1;

    public UserDataResult() {
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Binds the JSON key userData1 to this getter and, through Jackson's property merging, to
     * setUserData as well.
     */
    @JsonProperty("userData1")
    public UserData getUserData() {
        return userData1;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserData(UserData userData1) {
        this.userData1 = userData1;
    }
}
