/*
 * Three kinds of org user, held in OrgUser's userType field.
 */
package com.zenvotro.user.auth.orguser;

public enum OrgUserType {

    INDIVIDUAL,

    VAULT_UNREGISTERED,

    VAULT_REGISTERED,
    ;

}
