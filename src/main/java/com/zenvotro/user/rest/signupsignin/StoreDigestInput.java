/*
 * Request body for storing or updating a digest. The client serializes this object as the body and
 * also copies emailId into the userId header, so emailId feeds both. Fields are package-private
 * with no annotations, so JSON keys come from the getters; only orgId is pinned explicitly.
 */
package com.zenvotro.user.rest.signupsignin;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zenvotro.user.auth.context.AppType;
import com.zenvotro.user.auth.context.DeviceType;

/**
 * Provide information about essential properties to be used as request in store digest functionality
 */
public class StoreDigestInput {

    AppType appType;
    DeviceType deviceType;
    String digest;
    String emailId;
    String orgId;
    String region;
    /**
     * An int, so it holds 0 when never set.
     */
    int regionDefaultValue;

    public StoreDigestInput() {
    }
    public AppType getAppType() {
        return appType;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDigest() {
        return digest;
    }

    public String getEmailId() {
        return emailId;
    }

    /**
     * Pins the key to orgId regardless of getter naming.
     */
    @JsonProperty("orgId")
    public String getOrgId() {
        return orgId;
    }

    public String getRegion() {
        return region;
    }

    public int getRegionDefaultValue() {
        return regionDefaultValue;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionDefaultValue(int regionDefaultValue) {
        this.regionDefaultValue = regionDefaultValue;
    }
}
