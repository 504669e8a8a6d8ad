/*
 * Request body for the organization-user flag update, naming the user by email, the organization,
 * and the boolean flag to set.
 */
package com.zenvotro.user.rest.orguser;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FlagUpdateInput {
    @JsonProperty("userEmailId")
    private String userEmailId;
    @JsonProperty("organizationId")
    private String organizationId;
    @JsonProperty("flag")
    private boolean flag;

    public FlagUpdateInput(String userEmailId, String organizationId, boolean flag) {
        this.userEmailId = userEmailId;
        this.organizationId = organizationId;
        this.flag = flag;
    }

    /**
     * Leaves flag false and both ids null until the setters run.
     */
    public FlagUpdateInput() {
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getUserEmailId() {
        return userEmailId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setUserEmailId(String userEmailId) {
        this.userEmailId = userEmailId;
    }
}
