/*
 * Holds one organization user's profile as decoded from the service. Each field is bound to a
 * fixed JSON key by its annotation, so renaming a Java field or accessor leaves the wire format
 * unchanged. It is plain mutable state with no checks: missing numeric keys stay 0, a missing flag
 * stays false, and missing strings or userType stay null.
 */
package com.zenvotro.user.rest.signupsignin;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Provide properties to OrgUser
 */
public class OrgUser {

    /**
     * createdOn and dob are kept as raw long numbers; nothing here converts or checks them.
     */
    @JsonProperty("createdOn")
    private long createdOn;
    @JsonProperty("dob")
    private long dob;
    @JsonProperty("flag")
    private boolean flag;
    @JsonProperty("organizationId")
    private String organizationId;
    @JsonProperty("position")
    private String position;
    @JsonProperty("region")
    private String region;
    /**
     * regionDefaultValue travels beside region; this class attaches no meaning to the number.
     */
    @JsonProperty("regionDefaultValue")
    private int regionDefaultValue;
    @JsonProperty("role")
    private String role;
    @JsonProperty("userEmailId")
    private String userEmailId;
    @JsonProperty("userId")
    private String userId;
    @JsonProperty("userPhoneNumber")
    private long userPhoneNumber;
    /**
     * Decoded by constant name, so under default Jackson enum handling the JSON value must match a
     * UserType constant such as ADMIN.
     */
    @JsonProperty("userType")
    private UserType userType;

    public long getCreatedOn() {
        return createdOn;
    }

    public long getDob() {
        return dob;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getPosition() {
        return position;
    }

    public String getRegion() {
        return region;
    }

    public int getRegionDefaultValue() {
        return regionDefaultValue;
    }

    public String getRole() {
        return role;
    }

    public String getUserEmailId() {
        return userEmailId;
    }

    public String getUserId() {
        return userId;
    }

    public long getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public UserType getUserType() {
        return userType;
    }

    /**
     * The getter is named isFlag, yet the field annotation keeps the JSON key as flag.
     */
    public boolean isFlag() {
        return flag;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setDob(long dob) {
        this.dob = dob;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionDefaultValue(int regionDefaultValue) {
        this.regionDefaultValue = regionDefaultValue;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserEmailId(String userEmailId) {
        this.userEmailId = userEmailId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoneNumber(long userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }
}
