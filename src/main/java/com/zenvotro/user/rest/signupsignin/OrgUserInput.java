/*
 * Plain request bean with getters and setters; both ids start null, and nothing here checks or
 * encodes them before they go into a body or a URL.
 */
package com.zenvotro.user.rest.signupsignin;

/**
 * Org id and user id of a request: {"orgId", "userId"}; the GET calls put them into the URL.
 */
public class OrgUserInput {

    private String orgId;
    private String userId;

    public String getOrgId() {
        return orgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
