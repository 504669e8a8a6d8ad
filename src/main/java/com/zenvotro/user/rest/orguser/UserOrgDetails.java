/*
 * Mutable bean describing one user's membership in an organization. It serves as the single entry
 * of UserOrgResult and as each element of UserOrgCollectionResult.
 */
package com.zenvotro.user.rest.orguser;

public class UserOrgDetails {
    /**
     * dob and userPhoneNumber are longs, so an unset value reads as 0, and a phone number keeps no
     * leading zeros or plus sign.
     */
    long dob;
    boolean flag;
    String organizationId;
    String position;
    String region;
    /**
     * regionDefaultValue is an int kept beside the region string; nothing here ties the two
     * together or limits its range.
     */
    int regionDefaultValue;
    String role;
    String userEmailId;
    String userId;
    long userPhoneNumber;
    /**
     * userType uses the UserType enum, so it holds null or one of that enum's constants.
     */
    UserType userType;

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
     * isFlag pairs with setFlag to form a property named flag, matching the flag key in
     * FlagUpdateInput.
     */
    public boolean isFlag() {
        return flag;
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
