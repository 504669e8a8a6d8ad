/*
 * Lists the user kinds that OrgUser's userType field decodes into by name.
 */
package com.zenvotro.user.rest.signupsignin;

/**
 * Provides Different UserType
 */
public enum UserType {
    SUPER_ADMIN,
    NORMAL_USER,
    PARTNER,
    ADMIN,
    ORGANIZATION_ACCOUNT,
    CLIENT_ACCOUNT,
    NON_VAULT_USER
}
