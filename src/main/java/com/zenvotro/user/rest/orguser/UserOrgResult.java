/*
 * Result for a single-user lookup: the isPresent flag plus the matching user's details, which stay
 * null unless set.
 */
package com.zenvotro.user.rest.orguser;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvotro.restclient.common.Result;

public class UserOrgResult extends Result {
    /**
     * Explicit names pin the keys to isPresent and organizationUser, since the isPresent() getter
     * alone would map to "present".
     */
    @JsonProperty("isPresent")
    boolean isPresent;
    @JsonProperty("organizationUser")
    UserOrgDetails organizationUser;

    public UserOrgDetails getOrganizationUser() {
        return organizationUser;
    }

    public boolean isPresent() {
        return isPresent;
    }

    public void setOrganizationUser(UserOrgDetails organizationUser) {
        this.organizationUser = organizationUser;
    }

    public void setPresent(boolean present) {
        isPresent = present;
    }
}
