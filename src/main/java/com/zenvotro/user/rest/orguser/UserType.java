/*
 * User categories; OrgUserClientImpl puts the constant name into the request path.
 */
package com.zenvotro.user.rest.orguser;

public enum UserType {
    SUPER_ADMIN, NORMAL_USER, PARTNER, ADMIN, NON_VAULT_USER, ORGANIZATION_ACCOUNT, CLIENT_ACCOUNT
}
