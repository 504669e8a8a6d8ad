/*
 * Result subtype returned by getRegion, pairing a presence flag with the organization user record.
 * The record stays null and the flag false when the reply omits them.
 */
package com.zenvotro.user.rest.signupsignin;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvotro.restclient.common.Result;

/**
 * Provide UserResult with essential properties for UserSignUpSignIn functionality
 */
public class OrgUserResult extends Result {

    @JsonProperty("isPresent")
    private boolean isPresent;
    /**
     * Nested OrgUser decoded from the organizationUser key.
     */
    @JsonProperty("organizationUser")
    private OrgUser organizationUser;

    public OrgUser getOrganizationUser() {
        return organizationUser;
    }

    public boolean isPresent() {
        return isPresent;
    }

    public void setOrganizationUser(OrgUser organizationUser) {
        this.organizationUser = organizationUser;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }
}
