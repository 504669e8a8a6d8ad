/*
 * Result carrying an array of organization users. The array stays null until set, and the getter
 * and setter hand over the same array without copying.
 */
package com.zenvotro.user.rest.orguser;

import com.zenvotro.restclient.common.Result;

public class UserOrgCollectionResult extends Result {
    UserOrgDetails[] organizationUsers;

    public UserOrgDetails[] getOrganizationUsers() {
        return organizationUsers;
    }

    public void setOrganizationUsers(UserOrgDetails[] organizationUsers) {
        this.organizationUsers = organizationUsers;
    }
}
