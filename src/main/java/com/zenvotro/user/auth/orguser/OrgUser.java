/*
 * Mutable holder pairing an org id with an OrgUserType. The no-argument constructor leaves both
 * fields null until the setters fill them.
 */
package com.zenvotro.user.auth.orguser;

public class OrgUser {

    private String orgId;

    private OrgUserType userType;

    public OrgUser(String orgId, OrgUserType userType) {
        this.orgId = orgId;
        this.userType = userType;
    }

    public OrgUser() {
    }

    public String getOrgId() {
        return orgId;
    }

    public OrgUserType getUserType() {
        return userType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserType(OrgUserType userType) {
        this.userType = userType;
    }

}
